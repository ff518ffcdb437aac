package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpCall {
    public final ClientHolder client;
    public final RequestSpec request;

    public HttpCall(ClientHolder client, RequestSpec request) {
        this.client = client;
        this.request = request;
    }

    public final QuietCloser execute() throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(request.url).openConnection();
        c.setRequestMethod(request.method);
        c.setInstanceFollowRedirects(false);
        BasicAuthenticator auth = client.authenticator;
        String header = auth == null ? null : auth.authorize(c.getURL());
        if (header != null) c.setRequestProperty("Authorization", header);
        return new QuietCloser(c);
    }
}
