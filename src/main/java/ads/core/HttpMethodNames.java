/*
 * Maps HttpTask's numeric method code to the HTTP verb name it sends.
 */
package ads.core;

/**
 * HttpTask's method numbers: 2 sends a body (POST); any other number sends its parameters in the
 * query (GET).
 */
public final class HttpMethodNames {
    public static String toMethodName(int method) {
        return method == 2 ? "POST" : "GET";
    }
}
