/*
 * Thin wrappers over android.util.Log. Both the debug and error methods read the shared static
 * flag logEnabled, which starts false and is public, so any code can change it. Each method runs
 * an outer state loop in which one case enters an inner loop. The inner loop reads logEnabled to
 * pick its next state, then jumps back to the outer loop with a new state. Only cases in the outer
 * loop make the Log call or return. The static initializer holds a loop that breaks on its
 * matching case and does nothing else.
 */
package com.mx.h5.util;

import android.util.Log;

public class LogUtil {
   /**
    * Read afresh on every d or e call. The field is not volatile, so a change made on another
    * thread has no visibility guarantee under the Java memory model.
    */
   public static boolean logEnabled = false;
   static {
      String state = "\u06d7\u06d6\u06e6\u06d7\u06eb\u06dc\u06d7\u06eb\u06e4\u06df\u06e7\u06ec\u06e4\u06d8\u06e7\u06d8\u06e0\u06d8\u06dc\u06dc\u06e6\u06db\u06da\u06e2\u06d8\u06d8\u06e6\u06e2\u06da";
      while (true) {
         switch (state.hashCode()
               ^ 0x229
               ^ 0xe0db54e2) {
            case -284680508:
               break;
            default:
               continue;
         }
         break;
      }
   }

   /**
    * Passes TAG and message to Log.d unchanged. Neither argument is checked here.
    */
   public static void d(String TAG, String message) {
      String state = "\u06d7\u06dc\u06db\u06d6\u06db\u06e4\u06d8\u06d6\u06da\u06eb\u06e7\u06df\u06da\u06dc\u06d8\u06e0\u06d7\u06e7\u06e7\u06e8\u06dc\u06d8\u06db\u06e8\u06e1";
      // The label lets the inner loop replace the outer state and restart the outer switch with
      // continue loop. A plain continue would only repeat the inner switch.
      loop:
      while (true) {
         switch (state.hashCode()
               ^ 0x1ed
               ^ 0xe4f959b9) {
            case -1948495560:
               return;
            case -1220592615:
               String state1 = "\u06d8\u06d7\u06e6\u06d8\u06e4\u06d9\u06e1\u06e5\u06d6\u06e7\u06d6\u06e8\u06da\u06e0\u06d8\u06dc\u06df\u06e8\u06e0\u06e2\u06d6\u06e6\u06d8\u06db\u06df\u06d8";
               while (true) {
                  switch (state1.hashCode()
                        ^ 0xaa75972f) {
                     case 302048289:
                        // logEnabled is read at this point, so its value at this moment decides
                        // which state string the inner loop moves to next.
                        state1 = logEnabled ? "\u06ec\u06e6\u06e5\u06d8\u06d8\u06dc\u06db\u06ec\u06e4\u06d9\u06e1\u06e5\u06e1\u06e1\u06df" : "\u06db\u06e2\u06e7\u06d9\u06eb\u06d6\u06d8\u06df\u06e8\u06e0\u06d8\u06db\u06e6\u06dc\u06e6\u06d6";
                        continue;
                     case 1202201539:
                        state = "\u06d6\u06db\u06e7\u06e0\u06e5\u06d9\u06e1\u06db\u06d8\u06d8\u06e8\u06e0\u06d6\u06df\u06e1\u06d9\u06d7\u06dc\u06e7\u06e7\u06e2\u06e4";
                        // continue loop leaves the inner loop entirely and sends the new state
                        // back to the outer switch.
                        continue loop;
                     case 1291498283:
                        state1 = "\u06d8\u06d8\u06e1\u06d8\u06d7\u06d7\u06e6\u06d8\u06e8\u06e2\u06d6\u06d8\u06db\u06e6\u06e8\u06d8\u06ec\u06e2\u06eb\u06d7\u06da\u06da\u06dc\u06dc\u06e5\u06dc\u06e6\u06dc\u06d8\u06db\u06ec\u06e8";
                        continue;
                     case 2129535969:
                        state = "\u06ec\u06e4\u06e4\u06d6\u06d9\u06df\u06e0\u06e7\u06dc\u06d8\u06ec\u06ec\u06e5\u06d8\u06df\u06dc\u06e6\u06d6\u06e5\u06e6\u06d8\u06d9\u06e4\u06d8\u06d8\u06e7\u06e8\u06e8";
                        continue loop;
                     default:
                        continue;
                  }
               }
            // Reached only when this case matches on a later outer pass, never by falling through.
            // The inner loop has no break, so every path out of it uses continue loop.
            case -556731828:
               Log.d(TAG, message);
               // This is the same string as one inner-loop exit sets, so logging and that exit go
               // on to the same next outer case.
               state = "\u06d6\u06db\u06e7\u06e0\u06e5\u06d9\u06e1\u06db\u06d8\u06d8\u06e8\u06e0\u06d6\u06df\u06e1\u06d9\u06d7\u06dc\u06e7\u06e7\u06e2\u06e4";
               continue;
            case 78820505:
               state = "\u06e2\u06ec\u06e0\u06e6\u06e2\u06da\u06e4\u06eb\u06e1\u06e1\u06e0\u06da\u06e4\u06d9\u06db\u06e0\u06e2";
               continue;
            case 466822059:
               state = "\u06df\u06d9\u06e5\u06d8\u06e7\u06d6\u06d7\u06da\u06e0\u06ec\u06e4\u06d9\u06e2\u06dc\u06d9\u06da\u06e7\u06d9";
               continue;
            default:
               continue;
         }
      }
   }

   /**
    * Mirrors d case for case: Log.e replaces Log.d, and the inner XOR constant and the state
    * strings differ.
    */
   public static void e(String TAG, String message) {
      String state = "\u06da\u06eb\u06e6\u06e0\u06d9\u06e8\u06d8\u06e6\u06e7\u06e5\u06d8\u06e5\u06e0\u06e5\u06d8\u06dc\u06e1\u06e0";
      loop:
      while (true) {
         switch (state.hashCode()
               ^ 0x4f
               ^ 0xc565c4a7) {
            case -1345199154:
               state = "\u06e8\u06e2\u06e2\u06e2\u06d6\u06d6\u06d8\u06e0\u06db\u06dc\u06d8\u06db\u06e2\u06df\u06e2\u06e4";
               continue;
            case -246291955:
               String state1 = "\u06e0\u06d9\u06da\u06e6\u06e6\u06e4\u06d9\u06da\u06e0\u06e8\u06e8\u06e5\u06da\u06e2\u06eb\u06d7";
               while (true) {
                  switch (state1.hashCode()
                        ^ 0x7e9d8d44) {
                     case -1290242415:
                        state = "\u06db\u06d8\u06e7\u06df\u06e5\u06d6\u06d8\u06dc\u06e0\u06da\u06e1\u06db\u06da\u06e0\u06df\u06df";
                        continue loop;
                     case 482561209:
                        // As in d, the current value of logEnabled picks which of these two states
                        // the inner loop takes next.
                        state1 = logEnabled ? "\u06e1\u06e6\u06d8\u06d8\u06e4\u06eb\u06e0\u06e2\u06e7\u06da\u06d6\u06e7\u06d8\u06d8\u06e6\u06e0\u06e2"
                              : "\u06d6\u06e7\u06da\u06d7\u06e8\u06e1\u06eb\u06d7\u06e6\u06d8\u06df\u06d6\u06d9\u06ec\u06eb\u06d6\u06e8\u06e4\u06ec\u06eb\u06e4\u06d6\u06d8\u06e8\u06dc\u06da";
                        continue;
                     case 639726290:
                        state1 = "\u06e8\u06d8\u06db\u06e1\u06ec\u06da\u06ec\u06e0\u06eb\u06ec\u06d8\u06dc\u06d8\u06e5\u06da\u06d6\u06d8\u06d6\u06e0\u06d9";
                        continue;
                     case 734769305:
                        state = "\u06db\u06d9\u06e8\u06d8\u06d8\u06d8\u06e4\u06e5\u06d7\u06e1\u06eb\u06d7\u06db\u06eb\u06e7\u06e8\u06d9\u06d8\u06dc\u06d8\u06e6\u06dc\u06d9\u06e6\u06df\u06e8\u06d8";
                        continue loop;
                     default:
                        continue;
                  }
               }
            case 1163554419:
               state = "\u06e4\u06e7\u06e5\u06d8\u06da\u06d9\u06e1\u06e2\u06e0\u06e6\u06d8\u06ec\u06e7\u06db\u06e6\u06db\u06eb\u06e8\u06d7\u06dc\u06e1\u06d8\u06d8";
               continue;
            case 1305245843:
               Log.e(TAG, message);
               // This matches the state set by one inner-loop exit, so after logging, control
               // joins that path at the same outer case.
               state = "\u06db\u06d8\u06e7\u06df\u06e5\u06d6\u06d8\u06dc\u06e0\u06da\u06e1\u06db\u06da\u06e0\u06df\u06df";
               continue;
            case 1864905196:
               return;
            default:
               continue;
         }
      }
   }
}
