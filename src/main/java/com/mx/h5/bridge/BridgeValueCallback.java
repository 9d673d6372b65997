/*
 * Binds one YeahMobiBridge instance to a ValueCallback. Each value received is cast to String and
 * passed, together with that bridge, to the static YeahMobiBridge.processResult. The
 * hash-dispatched state loop in onReceiveValue reaches that call and ends only at its return case.
 */
package com.mx.h5.bridge;

import android.webkit.ValueCallback;

/**
 * 将回调结果转发给 bridge 处理
 */
public final class BridgeValueCallback implements ValueCallback {
   /**
    * Fixed at construction and passed back on every callback, so one callback object serves a
    * single bridge.
    */
   public final YeahMobiBridge bridge;

   public BridgeValueCallback(YeahMobiBridge bridge) {
      this.bridge = bridge;
   }

   @Override
   public final void onReceiveValue(Object value) {
      String state = "\u06e0\u06d6\u06d8\u06e7\u06e7\u06d8\u06d8\u06e7\u06eb\u06e8\u06d8\u06e7\u06d8\u06e8\u06d8\u06e1\u06df\u06d8\u06ec\u06e4\u06db\u06e0\u06e4";
      while (true) {
         switch (state.hashCode() ^ 0x342 ^ 0xf6c43170) {
            case -1851893898:
               state = "\u06db\u06d8\u06e8\u06d8\u06e7\u06e8\u06d9\u06e1\u06dc\u06e8\u06db\u06e4\u06da\u06e0\u06ec\u06d8\u06d8\u06db\u06e2\u06e4";
               continue;
            case -199711952:
               state = "\u06e8\u06db\u06e6\u06e4\u06ec\u06e8\u06d9\u06da\u06d7\u06d8\u06d9\u06e5\u06db\u06e7\u06e2\u06e1\u06d7";
               continue;
            case 1152500889:
               return;
            case 2058244515:
               // A non-String value makes the cast throw ClassCastException before processResult
               // runs. A null value passes the cast unchanged.
               YeahMobiBridge.processResult(this.bridge, (String) value);
               state = "\u06eb\u06e0\u06d6\u06eb\u06e6\u06d8\u06d8\u06ec\u06e7\u06d8\u06dc\u06e1\u06e5\u06e8\u06da\u06d9\u06e4\u06e2\u06e5\u06e1\u06e8\u06dc\u06e2\u06dc\u06db";
               continue;
            default:
               continue;
         }
      }
   }
}
