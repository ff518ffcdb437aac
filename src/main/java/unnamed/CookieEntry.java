/*
 * Serializable record of one cookie's name, value, domain, path and secure flag.
 */
package unnamed;

import java.io.Serializable;

public final class CookieEntry implements Serializable {
    public String name;
    public String value;
    public String domain;
    public String path;
    public boolean secure;
}
