/*
 * Serializable wrapper around a single CookieEntry.
 */
package unnamed;

import java.io.Serializable;

public final class CookieSnapshot implements Serializable {
    public CookieEntry cookie;
}
