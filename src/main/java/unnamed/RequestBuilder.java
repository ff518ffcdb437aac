/*
 * Mutable request under construction: the URL, an HTTP method that defaults to GET, and an empty
 * tag set.
 */
package unnamed;

public final class RequestBuilder {
    public String url;
    public String method = "GET";
    /**
     * Tags are replaced rather than changed in place, because RequestTags.plus returns a new
     * instance.
     */
    public Object tags = new RequestTags();

    public RequestBuilder(byte kind) {
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setMethod(String method) {
        this.method = method;
    }
}
