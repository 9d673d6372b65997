/*
 * Exposes static entry points that push setup values into two singletons: UnityBridge.INSTANCE and
 * the object returned by AdSdk.getInstance(). Each method wraps its forwarding calls in a loop
 * that dispatches on the hash of a selector string and ends at a returning case. The class stores
 * no state of its own, so each setting lives only in the singleton it is passed to. setLogDebug is
 * the one method that forwards to both singletons.
 */
package o.s.max.adapter;

import app.ads.AdSdk;

import app.debuglog.UnityBridge;

public class DXFUnity {
    /**
     * Hands the app id to UnityBridge only; AdSdk is not touched by this method.
     */
    public static void init(String appId) {
        String str2 = "\u06e4\u06d6\u06e2\u06e8\u06db\u06d8\u06dc\u06dc\u06df\u06e5\u06e8\u06d8\u06da\u06d8\u06dc\u06d8\u06d7\u06d6\u06d8\u06ec\u06d8\u06d7\u06e7\u06df\u06da";
        while (true) {
            switch (str2.hashCode() ^ 0xc0 ^ 0x90f40a8a) {
                case 541416161:
                    return;
                case 1142932704:
                    // The app id is passed through as given, with no null or empty check here.
                    UnityBridge.INSTANCE.init(appId);
                    str2 = "\u06ec\u06d7\u06eb\u06ec\u06db\u06d9\u06db\u06e4\u06e4\u06d7\u06e6\u06d8\u06d8\u06e1\u06e6\u06df\u06e8\u06e5\u06df\u06e7\u06e0\u06e8\u06d8\u06d9\u06d6\u06d9";
                    break;
                case -1566140223:
                    str2 = "\u06df\u06da\u06e1\u06d8\u06e5\u06db\u06dc\u06e1\u06e8\u06d8\u06e7\u06e4\u06e2\u06e1\u06e0\u06d6\u06d8\u06db\u06e0\u06d7\u06e1\u06e2\u06d8\u06d8";
                    break;
            }
        }
    }

    public static void setAdDebug(boolean enabled) {
        String str = "\u06e5\u06e6\u06e5\u06d8\u06d7\u06db\u06e8\u06d8\u06e2\u06e5\u06e1\u06df\u06d9\u06e8\u06e8\u06da\u06ec\u06dc\u06db\u06e8\u06e5\u06eb\u06e0";
        while (true) {
            switch (str.hashCode() ^ 0x196 ^ 0x2dada9ec) {
                case 256624064:
                    // Debug mode is set on the AdSdk instance fetched at call time, not on
                    // UnityBridge.
                    AdSdk.getInstance().setDebugMode(enabled);
                    str = "\u06db\u06db\u06dc\u06d8\u06d7\u06e7\u06df\u06df\u06e4\u06e6\u06e6\u06d9\u06e6\u06d8\u06d6\u06e7\u06d8\u06df\u06e2\u06d6\u06d8\u06d6\u06e1\u06e1\u06d7\u06e4\u06ec\u06e0\u06e6";
                    break;
                case 2001178610:
                    return;
                case -2049104887:
                    str = "\u06d6\u06db\u06d9\u06ec\u06e0\u06d9\u06e1\u06e6\u06df\u06d8\u06d6\u06e5\u06d8\u06d6\u06e4\u06e2\u06eb\u06e7\u06d6\u06d8\u06e6\u06e4\u06d6\u06e0\u06da";
                    break;
            }
        }
    }

    public static void setChannel(String channel) {
        String str2 = "\u06e6\u06e0\u06d6\u06d8\u06e6\u06e6\u06db\u06d9\u06e4\u06d6\u06d8\u06ec\u06da\u06e5\u06d8\u06d8\u06d9\u06e2\u06e5\u06e7\u06e1\u06d8\u06ec\u06db\u06e4\u06ec\u06d6\u06da";
        while (true) {
            switch (str2.hashCode() ^ 0x121 ^ 0x75dfde40) {
                case 2080595881:
                    str2 = "\u06da\u06dc\u06e7\u06db\u06da\u06e8\u06d8\u06d8\u06e6\u06e0\u06dc\u06ec\u06e8\u06d8\u06db\u06df\u06e2";
                    break;
                case -1330909759:
                    // The channel value goes to AdSdk unchanged; a null value is passed through as
                    // is.
                    AdSdk.getInstance().setChannel(channel);
                    str2 = "\u06e4\u06d7\u06e7\u06d7\u06e8\u06e6\u06e1\u06dc\u06e7\u06e7\u06d9\u06e8\u06e0\u06e6\u06d8\u06d8\u06d6\u06eb\u06e2";
                    break;
                case -1767451331:
                    return;
            }
        }
    }

    public static void setLogDebug(boolean enabled) {
        String str = "\u06d7\u06dc\u06e7\u06d9\u06e1\u06e7\u06e0\u06e4\u06da\u06dc\u06db\u06e1\u06d8\u06e2\u06d6\u06dc\u06ec\u06db\u06e7\u06e0\u06e4\u06e1";
        while (true) {
            switch (str.hashCode() ^ 0x2c1 ^ 0x90accb96) {
                case -282923814:
                    // The same flag is sent to UnityBridge here and to AdSdk in another case, so
                    // both sides receive the log-debug setting from one call.
                    UnityBridge.INSTANCE.setLogDebug(enabled);
                    str = "\u06db\u06dc\u06e5\u06d9\u06d6\u06da\u06d6\u06dc\u06d8\u06e8\u06da\u06df\u06dc\u06d6\u06df\u06e4\u06e8\u06d8\u06db\u06ec\u06d6\u06e8\u06df\u06e0\u06e0\u06db\u06e8\u06d8";
                    break;
                case 1725657617:
                    return;
                case 809222409:
                    str = "\u06d9\u06e0\u06da\u06eb\u06da\u06ec\u06db\u06dc\u06d8\u06d8\u06e2\u06e6\u06d6\u06d7\u06e6\u06d8\u06e6\u06df\u06d9\u06dc\u06df\u06e0\u06d6\u06e0\u06dc\u06dc\u06da\u06dc\u06d8";
                    break;
                case -893209499:
                    // Forwards the identical flag to AdSdk; together with the UnityBridge call,
                    // this keeps the two singletons' log-debug settings the same after this method
                    // returns.
                    AdSdk.getInstance().setLogDebug(enabled);
                    str = "\u06e2\u06e1\u06eb\u06e6\u06e5\u06dc\u06d8\u06e4\u06e2\u06e4\u06e7\u06dc\u06e5\u06e4\u06e5\u06eb\u06d8\u06ec\u06e0\u06eb\u06e6\u06d8\u06e7\u06d8\u06e1";
                    break;
            }
        }
    }
}
