/*
 * Fixed URL and method copied from a builder; later changes to the builder do not reach it.
 */
package unnamed;

public final class RequestSpec {
    public final String url;
    public final String method;

    public RequestSpec(RequestBuilder builder) {
        url = builder.url;
        method = builder.method;
    }
}
