/*
 * Wraps a call to ShowDoubleDialogGoAction.startDoubleReward in a Runnable that is bound to the
 * one MXWebActivity given at construction. run() steps through a string-keyed state loop. The only
 * call it makes is that one, and it leaves the loop only through its return case.
 */
package com.mx.h5;

/**
 * Runnable wrapper around the stored activity, so enabling the double reward can be handed to
 * anything that accepts a Runnable.
 */
public final class DoubleDialogRunner implements Runnable {
   /**
    * Set once in the constructor. It is passed to startDoubleReward exactly as stored, with no
    * null check here.
    */
   public final MXWebActivity activity;

   public DoubleDialogRunner(MXWebActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      String state = "\u06e0\u06e7\u06e0\u06e5\u06e1\u06df\u06d9\u06eb\u06e4\u06ec\u06d9\u06e5\u06df\u06d8\u06d8\u06d8\u06d8\u06db\u06e2\u06e4\u06ec\u06d7\u06d9\u06dc\u06d8\u06eb\u06eb\u06d6";
      while (true) {
         // Each pass hashes the current state string and XORs the hash with two fixed constants to
         // choose a case. A value that matches no case goes round again with the state unchanged.
         switch (state.hashCode() ^ 0x59 ^ 0xc5e34e09) {
            case -1812309709:
               return;
            case -425964406:
               state = "\u06e0\u06e6\u06d6\u06d9\u06d7\u06db\u06d7\u06e0\u06d9\u06e1\u06eb\u06e1\u06d8\u06ec\u06ec\u06e5";
               continue;
            case 780776689:
               ShowDoubleDialogGoAction.startDoubleReward(this.activity);
               state = "\u06ec\u06e4\u06d6\u06d8\u06e8\u06e1\u06d7\u06dc\u06ec\u06e7\u06e2\u06e0\u06e5\u06d8\u06e4\u06e1\u06d6\u06d8\u06df\u06e5\u06ec\u06e4\u06df\u06e5\u06d8\u06ec\u06eb\u06e5\u06d8";
               continue;
            default:
               continue;
         }
      }
   }
}
