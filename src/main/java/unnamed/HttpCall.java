/*
 * Performs one blocking HTTP request over HttpURLConnection and stores the response's cookies.
 * execute opens the connection for the spec's URL and method and adds an Authorization header when
 * the client's authenticator supplies one. It then lets HttpResponse send the request and read the
 * status. Last, it parses every Set-Cookie header into CookieEntry objects for the client's cookie
 * jar. Redirects are not followed, so a 3xx reaches the caller as it is.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class HttpCall {
    public final ClientHolder client;
    public final RequestSpec request;

    public HttpCall(ClientHolder client, RequestSpec request) {
        this.client = client;
        this.request = request;
    }

    public final HttpResponse execute() throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(request.url).openConnection();
        c.setRequestMethod(request.method);
        // Kept off so that 3xx responses reach HttpResponse, which flags them as redirects when
        // they carry a Location header.
        c.setInstanceFollowRedirects(false);
        BasicAuthenticator auth = client.authenticator;
        // With no authenticator, or one that returns null for this URL, the request goes out
        // without Authorization.
        String header = auth == null ? null : auth.authorize(c.getURL());
        if (header != null) c.setRequestProperty("Authorization", header);
        // Constructing the response calls getResponseCode, which sends the request; header fields
        // can only be read after this.
        HttpResponse response = new HttpResponse(c);
        // The response's cookies go to the cookie store.
        ArrayList<CookieEntry> cookies = new ArrayList<>();
        for (Map.Entry<String, List<String>> field : c.getHeaderFields().entrySet()) {
            // Names are matched case-insensitively; the status line's entry has a null key, and
            // equalsIgnoreCase(null) is false, so that entry is skipped.
            if (!"Set-Cookie".equalsIgnoreCase(field.getKey())) continue;
            for (String setCookie : field.getValue()) {
                // One header can hold several cookies; a malformed one makes HttpCookie.parse
                // throw IllegalArgumentException, which propagates out of execute.
                for (HttpCookie parsed : HttpCookie.parse(setCookie)) {
                    CookieEntry cookie = new CookieEntry();
                    cookie.name = parsed.getName();
                    cookie.value = parsed.getValue();
                    // Without a Domain attribute the cookie belongs to the request URL's host;
                    // without a Path attribute it applies to the whole site.
                    cookie.domain = parsed.getDomain() != null ? parsed.getDomain() : c.getURL().getHost();
                    cookie.path = parsed.getPath() != null ? parsed.getPath() : "/";
                    cookie.secure = parsed.getSecure();
                    cookies.add(cookie);
                }
            }
        }
        // The jar gets the whole batch in one call, and is not called at all when there is no jar
        // or no cookie.
        if (client.cookieJar != null && !cookies.isEmpty()) client.cookieJar.saveAll(cookies);
        return response;
    }
}
