package ads.core;

/**
 * Data model for User-Agent header info to be used in context with headers
 */
public final class RequestHeaders {
    public String url;
    public String userAgent;

    /**
     * The user agent comes from the http.agent property and is null when that property is unset.
     */
    public RequestHeaders(String url) {
        this.url = url;
        // using Java system default user agent
        userAgent = System.getProperty("http.agent");
    }
}
