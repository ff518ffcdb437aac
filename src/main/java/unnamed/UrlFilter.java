/*
 * Static check that delegates to URLUtil.isNetworkUrl, which accepts only http and https URLs.
 */
package unnamed;

import android.webkit.URLUtil;

public final class UrlFilter {
    public static boolean isWebUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }
}
