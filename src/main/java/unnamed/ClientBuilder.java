package unnamed;

public final class ClientBuilder {
    public BasicAuthenticator authenticator;
}
