/*
 * Opens an address with a VIEW intent and reports whether an activity was started.
 */
package ads.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens a click target (a web address, a market link or a deeplink) in the app that handles it.
 */
public final class LinkOpener {
    public static boolean open(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the intent start from a context that isn't an activity, such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            DxfLogger.log("open failed, url = " + url);
            return false;
        }
    }
}
