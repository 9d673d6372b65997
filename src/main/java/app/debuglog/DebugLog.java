/*
 * Writes one Android info log line under the "Unity" tag that names the current thread and the
 * method that called into DebugLog. logWithCaller runs as a string-keyed state machine: each pass
 * hashes the current state string, XORs the hash with fixed constants, and runs the matching case,
 * which sets locals and picks the next state. Nested loops make the branch decisions the same way.
 * Frames are taken from a captured stack trace and scanned from index 3 for one whose class is not
 * DebugLog; that frame becomes a short "Class.method" label. The label is joined with the thread
 * id and the message text, and nothing is kept between calls because every value is a local.
 */
package app.debuglog;

import android.text.TextUtils;
import android.util.Log;

/**
 * Holds only static members, and is declared final so it cannot be subclassed.
 */
public final class DebugLog {

    // Logs the message under the "Unity" tag, prefixed with the thread id and the calling Class.method.
    public static void logWithCaller(final String message) {
        // Every working value is declared up front with a placeholder so that any case of the
        // state switch can assign it, whatever order the cases run in. Each value must be assigned
        // by its own case before a later case reads it.
        StackTraceElement[] stackTrace = null;
        int initialLevel = 0;
        String className = null;
        String shortClassName = null;
        String innerClassName = null;
        String callerName = null;
        int loopInc = 0;
        int stackTraceLevel = 0;
        String unknown = null;
        String location = null;
        long threadId = 0L;
        String emptyString = null;
        String text = null;
        // Starting state; every later step is reached only by assigning a new string to state and
        // continuing the labelled loop.
        String state = "\u06e6\u06ec\u06d9\u06db\u06d9\u06e4\u06dc\u06e8\u06d6\u06d8\u06e4\u06d7\u06e2\u06e5\u06da\u06e6\u06d6\u06e5\u06e8\u06d8\u06d7\u06df";
        stateLoop: while (true) {
            // Each case is chosen by the state string's hashCode XORed with two constants, so the
            // case labels are hash results rather than step numbers. A result matching no case
            // reaches default, which continues with state unchanged.
            switch (state.hashCode() ^ 0x1cd ^ 0xdaf750ea) {
                case -2104418039:
                    // Index in the captured stack trace at which the scan for the caller begins;
                    // lower indexes are never examined.
                    initialLevel = 3;
                    state = "\u06e0\u06d8\u06d8\u06eb\u06da\u06e5\u06d8\u06dc\u06e1\u06d6\u06d8\u06dc\u06e5\u06e6";
                    continue;
                case -1884368469: {
                    // Formats the line as [threadId][][location]:text, with an empty second field.
                    // For example, thread 1, caller "Bar.run" and message "hi" give
                    // "[1][][Bar.run]:hi". The null third argument means no Throwable is attached.
                    Log.i("Unity", String.format("[%d][%s][%s]:%s", Long.valueOf(threadId), "", location, text), null);
                    state = "\u06e0\u06dc\u06e2\u06eb\u06e2\u06ec\u06d7\u06e0\u06da\u06d6\u06e6\u06e8\u06d8\u06d6\u06df\u06db\u06e4\u06ec\u06e1\u06d8\u06e1\u06d8\u06d8\u06eb\u06e5\u06d6\u06ec\u06e4\u06e8\u06d8";
                    continue;
                }
                case -1651157729:
                    state = "\u06db\u06d8\u06e8\u06e7\u06d7\u06e8\u06eb\u06e7\u06db\u06e2\u06eb\u06da\u06da\u06d6\u06e6\u06d8\u06e7\u06d8\u06db";
                    // Uses the caller's message unchanged as the logged text; the null test on
                    // message decides between this and the empty-string text.
                    text = message;
                    continue;
                case -1378164694:
                    state = "\u06ec\u06ec\u06d8\u06eb\u06e2\u06e8\u06db\u06e7\u06d8\u06d8\u06dc\u06e1\u06d9\u06df\u06d6\u06d8\u06ec\u06e6\u06d6\u06d9\u06e8\u06d8\u06d8\u06ec\u06e1";
                    stackTraceLevel = loopInc;
                    continue;
                case -1061331351:
                    state = "\u06e6\u06ec\u06e2\u06eb\u06e4\u06e1\u06df\u06dc\u06e8\u06d8\u06e6\u06e6\u06db\u06dc\u06e6\u06d8\u06e5\u06e2\u06dc\u06d8\u06e6\u06ec";
                    continue;
                case -939287393:
                    state = "\u06d8\u06e7\u06dc\u06d8\u06d6\u06d7\u06db\u06dc\u06e7\u06d8\u06db\u06dc\u06eb\u06d6\u06ec\u06e2\u06eb\u06e6\u06e7\u06d8\u06d8\u06d8\u06d8\u06d8";
                    // Logs an empty string as the text, the other value text can take besides
                    // message.
                    text = emptyString;
                    continue;
                case -806307255: {
                    // Decides the next outer state from UnityBridge.instance.enabled. The two
                    // outcomes of that flag set different outer states, so the flag steers what
                    // the outer loop does next.
                    String innerState = "\u06e4\u06df\u06e6\u06d8\u06e2\u06e4\u06d9\u06df\u06e7\u06d6\u06d8\u06d9\u06d9\u06db\u06e0\u06d9\u06e8";
                    while (true) {
                        switch (innerState.hashCode() ^ 0x50aace4a) {
                            case -1485798962:
                                state = "\u06dc\u06d7\u06d8\u06d8\u06e4\u06e5\u06d8\u06e6\u06da\u06d7\u06e0\u06e8\u06eb\u06d8\u06db\u06dc\u06d8\u06dc\u06e8\u06d9\u06e7\u06e5\u06e5\u06d8\u06dc\u06d6\u06d8";
                                continue stateLoop;
                            case -1109265166:
                                state = "\u06e0\u06dc\u06e2\u06eb\u06e2\u06ec\u06d7\u06e0\u06da\u06d6\u06e6\u06e8\u06d8\u06d6\u06df\u06db\u06e4\u06ec\u06e1\u06d8\u06e1\u06d8\u06d8\u06eb\u06e5\u06d6\u06ec\u06e4\u06e8\u06d8";
                                continue stateLoop;
                            case -763316059:
                                innerState = "\u06e1\u06df\u06dc\u06e0\u06e5\u06e5\u06d8\u06eb\u06e7\u06e5\u06d8\u06e1\u06dc\u06d8\u06da\u06d7\u06e7\u06e8\u06da";
                                continue;
                            case -358934494:
                                // Reads the enabled flag on the shared UnityBridge instance at the
                                // moment of the call, so a change to the flag takes effect on the
                                // next log call.
                                innerState = UnityBridge.instance.enabled
                                        ? "\u06e8\u06d7\u06e8\u06e8\u06db\u06dc\u06eb\u06e2\u06d6\u06d8\u06d9\u06e1\u06d8\u06e4\u06dc\u06d7\u06e5\u06d8\u06d8\u06e1\u06da\u06e1\u06e1\u06e5\u06d6\u06d8\u06eb\u06e0\u06e5"
                                        : "\u06d9\u06ec\u06d8\u06d8\u06d9\u06e6\u06e7\u06d8\u06dc\u06e8\u06d8\u06ec\u06db\u06e4\u06e2\u06dc\u06e6\u06e0\u06d9\u06e4\u06d7\u06e4\u06d6\u06d8\u06e2\u06e0\u06e8\u06ec\u06ec\u06da";
                                continue;
                            default:
                                continue;
                        }
                    }
                }
                case -795036877: {
                    // One step of the caller scan, testing whether the frame at stackTraceLevel
                    // belongs to DebugLog. Each outcome leaves for its own outer state, so frames
                    // of this class are skipped and the first frame outside it is used.
                    String innerState = "\u06e6\u06e0\u06d9\u06d7\u06db\u06e4\u06d8\u06dc\u06eb\u06e2\u06d9\u06e1\u06d8\u06e8\u06da\u06e7\u06df\u06d7\u06e7";
                    while (true) {
                        switch (innerState.hashCode() ^ 0x68e9a515) {
                            case -719578892:
                                state = "\u06df\u06d7\u06e8\u06da\u06e7\u06e1\u06d8\u06db\u06df\u06d7\u06e7\u06eb\u06e1\u06d8\u06d8\u06dc\u06d8\u06e0\u06d8\u06e6\u06d7\u06d9\u06db\u06e8\u06e1\u06e8\u06eb\u06d7\u06dc\u06d8";
                                continue stateLoop;
                            case -618482659:
                                innerState = "\u06eb\u06e0\u06e1\u06d8\u06e7\u06df\u06d7\u06da\u06df\u06eb\u06e6\u06d8\u06e5\u06e7\u06ec\u06eb";
                                continue;
                            case 865474907:
                                // Compares fully qualified names against DebugLog.class.getName(),
                                // so a class with the same simple name in another package counts
                                // as a different class. The array index is safe only because the
                                // bounds test on stackTraceLevel is run during the scan.
                                innerState = !stackTrace[stackTraceLevel].getClassName().equals(DebugLog.class.getName())
                                        ? "\u06e4\u06e8\u06dc\u06d8\u06da\u06db\u06d6\u06e6\u06da\u06e1\u06d8\u06db\u06e6\u06d6\u06dc\u06db\u06e6\u06d6\u06eb\u06df\u06e0\u06da"
                                        : "\u06eb\u06e2\u06e7\u06e4\u06d7\u06d8\u06d8\u06d7\u06e1\u06e6\u06e2\u06db\u06da\u06db\u06e6\u06d8\u06d7\u06d6\u06e5";
                                continue;
                            case 2064642099:
                                state = "\u06da\u06db\u06dc\u06e0\u06e0\u06dc\u06d8\u06e0\u06e7\u06d7\u06e6\u06e7\u06e8\u06d9\u06ec\u06d6\u06da\u06db\u06d7\u06dc\u06e2\u06e0\u06df\u06db\u06e4\u06d9\u06d7\u06ec";
                                continue stateLoop;
                            default:
                                continue;
                        }
                    }
                }
                case -671514003:
                    state = "\u06ec\u06ec\u06e8\u06d8\u06e1\u06d8\u06e2\u06e1\u06df\u06da\u06d9\u06dc\u06e0\u06e0\u06e0\u06e1\u06d8\u06d9\u06e1\u06e5\u06d8";
                    continue;
                case -656126311:
                    state = "\u06db\u06e4\u06e1\u06e1\u06e4\u06d6\u06d8\u06e6\u06d6\u06d9\u06da\u06da\u06d8\u06ec\u06d6\u06e8\u06e2\u06e1\u06e1\u06d8";
                    // Uses the formatted "Class.method" label of the found frame as the logged
                    // location.
                    location = callerName;
                    continue;
                case -73009151:
                    // 46 is the character code of '.', so this drops the package. For example,
                    // "com.example.Foo$Bar" becomes "Foo$Bar". With no '.', lastIndexOf gives -1
                    // and the substring starts at 0, keeping the whole name.
                    shortClassName = className.substring(className.lastIndexOf(46) + 1);
                    state = "\u06d9\u06d7\u06e6\u06d8\u06e0\u06e7\u06ec\u06eb\u06e2\u06d8\u06d8\u06db\u06ec\u06e8\u06e8\u06d9\u06e2\u06e1\u06db\u06e5\u06e1\u06e8\u06e6\u06d8\u06eb\u06d9\u06e8\u06d8\u06e7\u06d8\u06e7";
                    continue;
                case 243772716: {
                    // Bounds test for the scan, checking stackTraceLevel against the trace length
                    // so an index is never read past the end. The two outcomes lead to different
                    // outer states, one of which goes on to read the frame.
                    String innerState = "\u06e6\u06eb\u06e5\u06da\u06ec\u06e2\u06e5\u06dc\u06d8\u06eb\u06d8\u06d6\u06d6\u06da\u06d9\u06df\u06e5\u06d9\u06e6\u06eb\u06e1\u06d9\u06d9\u06d6\u06d8";
                    while (true) {
                        switch (innerState.hashCode() ^ 0x21cd57d6) {
                            case -1798478935:
                                state = "\u06e1\u06e1\u06e2\u06da\u06db\u06da\u06e7\u06e1\u06e8\u06d8\u06d7\u06e4\u06e1\u06eb\u06e8\u06e7\u06d8\u06e0\u06e5\u06e4\u06dc\u06d9\u06e2\u06e0\u06d9\u06dc\u06d8\u06d8\u06dc\u06e6\u06d8";
                                continue stateLoop;
                            case -1751228226:
                                // With the scan starting at index 3, a trace of three or fewer
                                // frames already fails this test on the first check.
                                innerState = stackTraceLevel < stackTrace.length
                                        ? "\u06da\u06d9\u06d8\u06d8\u06dc\u06e5\u06e5\u06e4\u06e8\u06e8\u06dc\u06d6\u06e7\u06e0\u06e5\u06d8\u06e1\u06e2\u06db"
                                        : "\u06e0\u06db\u06dc\u06d8\u06e6\u06e8\u06e4\u06e1\u06e0\u06e0\u06d6\u06dc\u06da\u06e2\u06e0\u06da\u06e8\u06e1\u06e6\u06d8\u06e0\u06e5\u06e7\u06d8";
                                continue;
                            case -365113093:
                                innerState = "\u06e0\u06e7\u06e5\u06d8\u06e7\u06df\u06e6\u06d8\u06e6\u06db\u06e0\u06e5\u06da\u06e1\u06d8\u06e7\u06e4\u06e8\u06d8\u06e6\u06e7\u06e6\u06dc\u06ec\u06eb\u06e1\u06e1\u06d8";
                                continue;
                            case 120885236:
                                state = "\u06e4\u06e1\u06d6\u06d8\u06e4\u06e2\u06df\u06e5\u06e5\u06d6\u06d8\u06eb\u06e2\u06df\u06db\u06e8\u06e7\u06d8\u06d8\u06e7\u06e8\u06d8\u06e7\u06e5\u06e7\u06d6\u06df\u06e5";
                                continue stateLoop;
                            default:
                                continue;
                        }
                    }
                }
                case 336204957:
                    // 36 is the character code of '$', so nested and anonymous class prefixes are
                    // dropped. For example, "Foo$Bar" becomes "Bar" and "Foo$1" becomes "1". A
                    // name without '$' is kept whole.
                    innerClassName = shortClassName.substring(shortClassName.lastIndexOf(36) + 1);
                    state = "\u06e5\u06e6\u06e0\u06df\u06dc\u06dc\u06d8\u06df\u06e7\u06e8\u06d7\u06e7\u06d8\u06dc\u06db\u06d6\u06d8\u06e5\u06dc\u06e0\u06d9\u06d8\u06e5";
                    continue;
                case 397902383:
                    state = "\u06e4\u06e0\u06e2\u06e1\u06e7\u06da\u06eb\u06db\u06d7\u06d9\u06df\u06d7\u06eb\u06ec\u06d8\u06d8\u06e0\u06e7\u06d6";
                    continue;
                case 609587082:
                    // Builds the label from the shortened class name and the frame's method name.
                    // For example, "Bar" and "run" give "Bar.run".
                    callerName = String.format("%s.%s", innerClassName, stackTrace[stackTraceLevel].getMethodName());
                    state = "\u06dc\u06ec\u06e0\u06d7\u06db\u06d7\u06e8\u06e6\u06e7\u06eb\u06d9\u06d9\u06df\u06e5\u06dc\u06e6\u06df\u06e5\u06d8\u06d7\u06d8\u06eb\u06e7\u06d9\u06eb\u06d7\u06e5\u06d8";
                    continue;
                case 680189868:
                    // Empty text held in a local for the case that assigns it to text.
                    emptyString = "";
                    state = "\u06d7\u06e8\u06d9\u06d6\u06e6\u06e2\u06e5\u06df\u06e1\u06d8\u06e2\u06e5\u06d7\u06eb\u06dc\u06d7\u06e6\u06e1\u06df\u06d6\u06e4\u06e7\u06da\u06e7\u06e7";
                    continue;
                case 713294453:
                    // The next index is computed here and copied back into stackTraceLevel in a
                    // separate step, which moves the scan forward by one frame.
                    loopInc = stackTraceLevel + 1;
                    state = "\u06df\u06dc\u06d8\u06da\u06e5\u06e2\u06e8\u06d7\u06d9\u06d6\u06e8\u06d9\u06e6\u06e0\u06e0";
                    continue;
                case 903750874: {
                    // Decides how the text is filled from message. A null message and a non-null
                    // one set different outer states, so the format never has to handle the two
                    // cases in one step.
                    String innerState = "\u06db\u06d7\u06e6\u06d8\u06d7\u06ec\u06e1\u06df\u06e0\u06e6\u06e8\u06e1\u06ec\u06e4\u06e5\u06eb\u06db\u06d6\u06e8\u06d8\u06e6\u06e0\u06db";
                    while (true) {
                        switch (innerState.hashCode() ^ 0x6013422) {
                            case -1970328806:
                                innerState = message == null
                                        ? "\u06e8\u06e6\u06e0\u06dc\u06eb\u06e4\u06d6\u06d7\u06df\u06d8\u06d7\u06d8\u06e0\u06ec\u06e5\u06dc\u06d6\u06ec\u06eb\u06dc\u06e1"
                                        : "\u06ec\u06e4\u06d8\u06d8\u06ec\u06d6\u06d9\u06e8\u06dc\u06e6\u06d8\u06d7\u06eb\u06eb\u06eb\u06da\u06e5\u06d9\u06df\u06e6\u06e2\u06da\u06e5\u06e1\u06d9\u06d6\u06e4\u06d6\u06e6\u06d8";
                                continue;
                            case -1737238421:
                                innerState = "\u06d9\u06d6\u06df\u06dc\u06e8\u06e5\u06d8\u06db\u06dc\u06e7\u06e0\u06ec\u06e1\u06d8\u06df\u06e4\u06e6\u06d8\u06e1\u06ec\u06e8\u06d8\u06e5\u06df\u06e5\u06d8\u06ec\u06d7\u06dc";
                                continue;
                            case -1273480965:
                                state = "\u06d8\u06e7\u06dc\u06d8\u06d6\u06d7\u06db\u06dc\u06e7\u06d8\u06db\u06dc\u06eb\u06d6\u06ec\u06e2\u06eb\u06e6\u06e7\u06d8\u06d8\u06d8\u06d8\u06d8";
                                continue stateLoop;
                            case 377140808:
                                state = "\u06d9\u06dc\u06db\u06e2\u06d9\u06e4\u06d8\u06d6\u06d6\u06d8\u06e6\u06e2\u06eb\u06d9\u06d7\u06e5\u06d8";
                                continue stateLoop;
                            default:
                                continue;
                        }
                    }
                }
                case 1096239409:
                    // Id of the thread that called logWithCaller, which is the thread running this
                    // code; it fills the first bracketed field of the line.
                    threadId = Thread.currentThread().getId();
                    state = "\u06eb\u06e0\u06e1\u06da\u06d6\u06d7\u06e8\u06e2\u06d6\u06e0\u06dc\u06e6\u06d8\u06e4\u06e1";
                    continue;
                case 1147707285:
                    // Location used when no frame outside DebugLog is found before the end of the
                    // trace.
                    unknown = "<unknown>";
                    state = "\u06df\u06da\u06e8\u06db\u06e8\u06ec\u06da\u06d8\u06d8\u06d8\u06d8\u06ec\u06dc\u06d8\u06da\u06eb\u06da\u06e1\u06e7\u06e2\u06d6\u06e8\u06e1\u06df\u06e5\u06d8";
                    continue;
                case 1269294456:
                    className = stackTrace[stackTraceLevel].getClassName();
                    state = "\u06d9\u06e4\u06e5\u06e8\u06db\u06e6\u06da\u06eb\u06df\u06d7\u06e6\u06d6\u06db\u06e8\u06e2\u06eb\u06e1\u06df";
                    continue;
                case 1281649205:
                    // Leaves the method; this is the only normal exit from the state loop.
                    return;
                case 1541547505:
                    state = "\u06e4\u06e0\u06e2\u06e1\u06e7\u06da\u06eb\u06db\u06d7\u06d9\u06df\u06d7\u06eb\u06ec\u06d8\u06d8\u06e0\u06e7\u06d6";
                    // Falls back to "<unknown>" as the location, the value used when the scan runs
                    // past the end of the trace.
                    location = unknown;
                    continue;
                case 1584113434:
                    // Throwing null raises a NullPointerException from this state.
                    throw null;
                case 1601978108:
                    // Records the current call stack, where index 0 is logWithCaller itself and
                    // higher indexes are its callers in turn. Every later frame lookup indexes
                    // into this array.
                    stackTrace = new Throwable().fillInStackTrace().getStackTrace();
                    state = "\u06e4\u06ec\u06dc\u06eb\u06d6\u06df\u06e8\u06eb\u06d6\u06ec\u06db\u06e1\u06d8\u06d8\u06e4\u06d7\u06d8\u06d9\u06e4\u06e4\u06e1\u06e8\u06da\u06e7\u06e1\u06e8\u06da\u06d6\u06d8";
                    continue;
                case 1639444211:
                    state = "\u06e6\u06ec\u06e2\u06eb\u06e4\u06e1\u06df\u06dc\u06e8\u06d8\u06e6\u06e6\u06db\u06dc\u06e6\u06d8\u06e5\u06e2\u06dc\u06d8\u06e6\u06ec";
                    // Starts the scan at index 3, overwriting whatever value stackTraceLevel held
                    // before.
                    stackTraceLevel = initialLevel;
                    continue;
                case 1669107545: {
                    // Picks between two outer states using TextUtils.isEmpty on a null argument.
                    String innerState = "\u06df\u06d9\u06e0\u06e7\u06e8\u06d7\u06e4\u06d7\u06d9\u06e6\u06dc\u06d7\u06e0\u06d6\u06e6\u06d8\u06e7\u06e6\u06dc\u06da\u06eb\u06dc\u06eb\u06e6\u06da";
                    while (true) {
                        switch (innerState.hashCode() ^ 0xee30d38f) {
                            case -1858042575:
                                // TextUtils.isEmpty returns true for null, so this test always
                                // selects its first outcome and the second string here is never
                                // chosen.
                                innerState = TextUtils.isEmpty(null)
                                        ? "\u06d7\u06d6\u06dc\u06d8\u06d7\u06d6\u06e7\u06d8\u06e6\u06e6\u06d8\u06e2\u06e7\u06e5\u06d8\u06e6\u06e4\u06e1"
                                        : "\u06ec\u06e4\u06e8\u06d6\u06e4\u06e7\u06d6\u06eb\u06e1\u06e5\u06e5\u06d6\u06d8\u06d9\u06e1\u06d6\u06d6\u06d8\u06e7\u06d8";
                                continue;
                            case 655147761:
                                innerState = "\u06e2\u06d7\u06dc\u06d8\u06e5\u06e2\u06db\u06ec\u06e1\u06d8\u06da\u06df\u06d6\u06d8\u06da\u06e0\u06eb";
                                continue;
                            case 1331450343:
                                state = "\u06e0\u06e2\u06dc\u06d8\u06e8\u06dc\u06d8\u06e6\u06e5\u06e6\u06e8\u06df\u06e4\u06ec\u06df\u06e7\u06e6\u06dc\u06e5\u06da\u06e0";
                                continue stateLoop;
                            case 2013416211:
                                state = "\u06d6\u06d9\u06e7\u06e6\u06e0\u06e4\u06d7\u06d9\u06d8\u06d8\u06e6\u06eb\u06e7\u06e1\u06e0\u06e6\u06d8\u06e5\u06df\u06eb\u06d6\u06dc\u06d8\u06e6\u06e4\u06e5\u06d8";
                                continue stateLoop;
                            default:
                                continue;
                        }
                    }
                }
                // Hash results matching no case land here and loop again with state unchanged.
                default:
                    continue;
            }
        }
    }
}
