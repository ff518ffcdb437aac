/*
 * Client settings copied from a ClientBuilder into final fields. newBuilder returns a fresh
 * builder with the same two references, so a variant can be made without changing this holder.
 */
package unnamed;

public final class ClientHolder {
    public final BasicAuthenticator authenticator;
    public final SecurePreferences cookieJar;

    public ClientHolder(ClientBuilder builder) {
        authenticator = builder.authenticator;
        cookieJar = builder.cookieJar;
    }

    public final ClientBuilder newBuilder() {
        ClientBuilder b = new ClientBuilder();
        b.authenticator = authenticator;
        b.cookieJar = cookieJar;
        return b;
    }
}
