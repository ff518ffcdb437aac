/*
 * Mutable holder for the authenticator and cookie store before they are fixed in a ClientHolder.
 */
package unnamed;

public final class ClientBuilder {
    public BasicAuthenticator authenticator;
    public SecurePreferences cookieJar;
}
