/*
 * Logs a message under the DXFSDK tag, only when AdManager has logging enabled. Each line is
 * prefixed with the thread id and the simple class and method name of the first stack frame, from
 * index 3 on, that is outside this class.
 */
package ads.core;

import android.text.TextUtils;
import android.util.Log;

public final class DxfLogger {
    public static void log(String message) {
        if (AdManager.getInstance2().logEnabled) {
            StackTraceElement[] stackTrace = new Throwable().fillInStackTrace().getStackTrace();
            String caller = "<unknown>";
            String tag = "";
            int i = 3;
            while (true) {
                if (i >= stackTrace.length) {
                    break;
                } else if (!stackTrace[i].getClassName().equals(DxfLogger.class.getName())) {
                    String className = stackTrace[i].getClassName();
                    String simpleName = className.substring(className.lastIndexOf('.') + 1);
                    // Keeps only the part after the last '$', so an inner class Outer$Inner shows
                    // as Inner.
                    String innerName = simpleName.substring(simpleName.lastIndexOf('$') + 1);
                    if (!TextUtils.isEmpty(tag)) {
                        innerName = innerName + '@' + tag;
                    }
                    String methodName = stackTrace[i].getMethodName();
                    caller = String.format("%s.%s", new Object[]{innerName, methodName});
                    break;
                } else {
                    i++;
                }
            }
            // A null message is logged as empty text, and the second bracket always holds empty
            // text.
            Log.i("DXFSDK", String.format("[%d][%s][%s]:%s", new Object[]{Long.valueOf(Thread.currentThread().getId()), "", caller, message == null ? "" : message}), null);
        }
    }
}
