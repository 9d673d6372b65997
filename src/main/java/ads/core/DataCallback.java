/*
 * Lets an offer request report either its decoded offer list or an error code and message.
 */
package ads.core;

import java.util.ArrayList;

/**
 * The result of an offer request: the decoded offers (VideoInfo), or an error code and message.
 */
public interface DataCallback {
    void onData(ArrayList list);

    void onError(int code, String message);
}
