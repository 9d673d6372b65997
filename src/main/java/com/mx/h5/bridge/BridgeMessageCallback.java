/*
 * A stateless singleton ValueCallback that casts each value it receives to String and hands it to
 * the static YeahMobiBridge.receiveResult. The instance is built once in the static initializer.
 * After that, the initializer runs a loop that only reassigns its local state string before
 * breaking out. onReceiveValue uses the same hash-dispatched loop to reach the forwarding call and
 * then return.
 */
package com.mx.h5.bridge;

import android.webkit.ValueCallback;

/**
 * YeahMobiBridge 的回调方法
 */
public final class BridgeMessageCallback implements ValueCallback {
   /**
    * The constructor is private, so other code cannot create more instances. Callers pass this
    * field wherever this callback is needed.
    */
   public static final BridgeMessageCallback INSTANCE;

   private BridgeMessageCallback() {
   }

   static {
      INSTANCE = new BridgeMessageCallback();
      String state = "\u06d7\u06e2\u06e8\u06e0\u06e0\u06db\u06d8\u06dc\u06e1\u06d8\u06e5\u06d7\u06d6\u06e1\u06e5\u06e5\u06d8\u06e6\u06ec\u06e8\u06d8\u06e7\u06eb\u06ec\u06ec\u06e7\u06d7";
      while (true) {
         // The loop exits only through the case whose break leaves the switch, followed by the
         // break after it. The other cases reassign the state or keep it, then go round again.
         switch (state.hashCode()
               ^ 0x38f
               ^ 0x8c22f4f3) {
            case -1520462736:
               state = "\u06e4\u06e1\u06e5\u06dc\u06d8\u06dc\u06db\u06d9\u06e0\u06e4\u06d8\u06e2\u06d9\u06da\u06e2";
               continue;
            case -633748895:
               break;
            default:
               continue;
         }
         break;
      }
   }

   @Override
   public final void onReceiveValue(Object value) {
      String state = "\u06dc\u06db\u06e5\u06e0\u06ec\u06d6\u06d8\u06da\u06e6\u06eb\u06df\u06e4\u06e8\u06d8\u06da\u06e2\u06e8\u06d7\u06d8\u06e2\u06e4\u06ec\u06e6\u06e5\u06d8";
      while (true) {
         switch (state.hashCode() ^ 0x311 ^ 0xc798d5bf) {
            case -1308917666:
               state = "\u06eb\u06e1\u06e6\u06d8\u06d6\u06d8\u06d8\u06e0\u06d6\u06dc\u06d8\u06dc\u06e2\u06e6\u06d8\u06e1\u06e4\u06df\u06df\u06e6\u06ec\u06e4\u06d7\u06e8\u06d8\u06db\u06d9";
               continue;
            case -667091866:
               return;
            case 414549740:
               state = "\u06e5\u06e2\u06d7\u06ec\u06e5\u06dc\u06db\u06e1\u06d8\u06e0\u06eb\u06e7\u06e1\u06e8\u06e0\u06ec\u06e4\u06d8\u06d8\u06db\u06da\u06e0";
               continue;
            case 1132117581:
               // The cast throws ClassCastException if a non-String value is delivered. A null
               // value passes the cast and reaches receiveResult as null.
               YeahMobiBridge.receiveResult((String) value);
               state = "\u06d7\u06da\u06d8\u06e5\u06dc\u06dc\u06dc\u06e5\u06e8\u06d8\u06df\u06e7\u06e0\u06d6\u06d8\u06dc\u06e1\u06e7\u06e1\u06d8";
               continue;
            default:
               continue;
         }
      }
   }
}
