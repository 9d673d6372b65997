/*
 * Performs one HTTP request over HttpURLConnection and hands the response text to a
 * ResponseCallback. The constructor normalizes the URL, and callers then set the body, content
 * type, params, callback and async flag before run(). execute either puts requestParams into the
 * URL query or, in method 2, sends them as a form body. For a status outside 200–399 it throws
 * with the error text, and onFailure passes that throwable on with the stored status. onComplete
 * closes the reader, the stream and the connection. With async true, both callbacks are posted
 * through AsyncExecutor.postMain; otherwise they run on the executing thread.
 */
package app.ad.reward;

import android.net.Uri;

import ads.core.AdManager;
import ads.core.AsyncExecutor;
import ads.core.HttpMethodNames;
import ads.core.RequestBuilder;
import ads.core.SafeTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

public final class HttpTask extends SafeTask {

    // ===========================================================
    // Fields
    // ===========================================================

    public int method;
    /**
     * Sent only in method 2, and replaced there by the form-encoded params whenever requestParams
     * is set.
     */
    public String requestBody;
    public String contentType = "application/x-www-form-urlencoded";
    public String userAgent = System.getProperty("http.agent");
    public boolean async;
    public BufferedReader reader;
    public String url;
    public HttpURLConnection connection;
    /**
     * Stays 0 until the server answers, so onError can receive 0 when a failure happens before any
     * response.
     */
    public int responseCode;
    public ResponseCallback callback;
    public InputStream inputStream;
    /**
     * Its buildParams map becomes the form body in method 2 and is added to the URL query for
     * every other method.
     */
    public RequestBuilder requestParams;

    // ===========================================================
    // Inner classes
    // ===========================================================

    public interface ResponseCallback {
        void onSuccess(String str);
        void onError(int i, Throwable th);
    }

    // ===========================================================
    // Methods
    // ===========================================================

    @Override
    public final void execute() throws IOException {
        String str = url;
        // appendQueryParameter percent-encodes each value and keeps the existing query. For
        // example, a URL ending "?serviceid=3" with the param a=1 becomes "?serviceid=3&a=1".
        if (requestParams != null && method != 2) {
            Uri.Builder buildUpon = Uri.parse(str).buildUpon();
            buildUpon.build().getEncodedQuery();
            for (Map.Entry entry : (Set<Map.Entry>) requestParams.buildParams().entrySet()) {
                buildUpon.appendQueryParameter((String) entry.getKey(), String.valueOf(entry.getValue()));
            }
            str = buildUpon.toString();
        }
        connection = (HttpURLConnection) new URL(str).openConnection();
        connection.setRequestMethod(HttpMethodNames.toMethodName(method));
        connection.setUseCaches(false);
        // Allows 60 s to connect and 180 s for each read.
        connection.setConnectTimeout(60000);
        connection.setReadTimeout(180000);
        // Asks the server not to keep the connection alive, which matches the disconnect in
        // onComplete.
        connection.setRequestProperty("Connection", "close");
        connection.setRequestProperty("Charset", "UTF-8");
        connection.setRequestProperty("User-Agent", userAgent);
        if (contentType != null) {
            connection.setRequestProperty("Content-Type", contentType);
        }
        if (method == 2) {
            // Output must be enabled before getOutputStream is called. The body is written as
            // UTF-8, and a null body sends nothing.
            connection.setDoOutput(true);
            if (requestParams != null) {
                Uri.Builder builder = new Uri.Builder();
                for (Map.Entry entry2 : (Set<Map.Entry>) requestParams.buildParams().entrySet()) {
                    builder.appendQueryParameter((String) entry2.getKey(), String.valueOf(entry2.getValue()));
                }
                requestBody = builder.build().getEncodedQuery();
            }
            if (requestBody != null) {
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(requestBody.getBytes("UTF-8"));
                outputStream.close();
            }
        }
        // This call sends the request and blocks until the status line arrives.
        int responseCode = connection.getResponseCode();
        this.responseCode = responseCode;
        if (responseCode >= 200 && this.responseCode < 400) {
            inputStream = connection.getInputStream();
            // Lines are joined with no separator, so line breaks in the response are lost. The
            // reader buffer is 1048576 chars.
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 1048576);
            final StringBuilder sb = new StringBuilder();
            while (true) {
                String readLine = reader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
            final String data = sb.toString();
            if (callback != null) {
                // With async true, the text is captured as final data and onSuccess runs on the
                // main thread.
                if (async) {
                    AsyncExecutor.postMain(new Runnable() {
                        @Override
                        public final void run() {
                            callback.onSuccess(data);
                        }
                    });
                } else {
                    callback.onSuccess(data);
                }
            }
        } else {
            try {
                // For error statuses getInputStream normally throws, so the error stream is read
                // instead. The loop below ends only by throwing, so the exception message carries
                // both the status and the server's error text.
                inputStream = connection.getInputStream();
            } catch (Exception e) {
                inputStream = connection.getErrorStream();
            }
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            final StringBuilder sb2 = new StringBuilder();
            while (true) {
                String readLine2 = reader.readLine();
                if (readLine2 != null) {
                    sb2.append(readLine2);
                } else {
                    throw new IllegalStateException("scCode must (mSC >= 200 && mSC < 400) current sc=" + responseCode + ",errorMsg = " + sb2);
                }
            }
        }
    }

    @Override
    public final void onComplete() {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                AdManager.getInstance2();
            }
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e2) {
                AdManager.getInstance2();
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Override
    public final void onFailure(final Throwable th) {
        if (callback != null) {
            if (async) {
                AsyncExecutor.postMain(new Runnable() {
                    @Override
                    public final void run() {
                        callback.onError(responseCode, th);
                    }
                });
            } else {
                callback.onError(responseCode, th);
            }
        }
    }

    public HttpTask(String str, int method) {
        url = normalizeUrl(str);
        this.method = method;
    }

    public final String normalizeUrl(String url) {
        return url.replaceAll(" ", "").replaceFirst("http://", "https://");
    }
}
