package unnamed;

public final class ClientHolder {
    public final BasicAuthenticator authenticator;

    public ClientHolder(ClientBuilder builder) {
        authenticator = builder.authenticator;
    }

    public final ClientBuilder newBuilder() {
        ClientBuilder b = new ClientBuilder();
        b.authenticator = authenticator;
        return b;
    }
}
