/*
 * Handles lists of tracking URLs. replaceErrorCode fills the [ERRORCODE] placeholder with a
 * URL-encoded error code. sendAll starts one RetryingRequest per URL on the async executor, or
 * reports an error when that request has no config. getInstance is a lazily created,
 * double-checked singleton.
 */
package ads.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UrlDispatcher {
    public static volatile UrlDispatcher instance;

    /**
     * Null or empty lists are returned unchanged, and null entries are dropped from the new list.
     * A null or blank code replaces the placeholder with empty text; e.g. "e=[ERRORCODE]" with
     * code "a b" becomes "e=a+b".
     */
    public static List replaceErrorCode(String errorCode, List urls) {
        if (urls != null && !urls.isEmpty()) {
            try {
                String encodedError = "";
                if (errorCode != null && errorCode.trim().length() >= 1) {
                    try {
                        encodedError = URLEncoder.encode(errorCode, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                ArrayList result = new ArrayList<>();
                for (Iterator it = urls.iterator(); it.hasNext(); ) {
                    String url = (String) it.next();
                    if (url != null) {
                        result.add(url.replace("[ERRORCODE]", encodedError));
                    }
                }
                return result;
            } catch (Exception e) {
                AdManager.getInstance2();
            }
        }
        // Also reached if building the new list throws, returning the original list.
        return urls;
    }

    public static void sendAll(List urls) {
        AdManager.getInstance2();
        if (urls != null && urls.size() != 0) {
            Iterator it = urls.iterator();
            while (it.hasNext()) {
                String url = (String) it.next();
                try {
                    urls.indexOf(url);
                    url.substring(0, 20);
                    url.substring(url.length() - 20);
                    AdManager.getInstance2();
                } catch (Exception e) {
                }
                // Each URL gets its own request; one with a null config is reported with "body is
                // null" instead of being run.
                RetryingRequest report = new RetryingRequest(new RequestHeaders(url), new RequestCallback());
                if (report.config == null) {
                    report.postError(null, "body is null");
                } else {
                    AsyncExecutor.executeAsync(report);
                }
            }
        }
    }

    public static UrlDispatcher getInstance() {
        if (instance == null) {
            synchronized (UrlDispatcher.class) {
                if (instance == null) {
                    instance = new UrlDispatcher();
                }
            }
        }
        return instance;
    }
}
