package com.mx.h5.dialog

import android.app.Dialog
import android.content.Context
import android.view.View

class MXDoubleDialog(
    context: Context,
    private val giveUpCallback: () -> Unit,
    private val callback: () -> Unit,
    private val closeBtnCallback: () -> Unit
) : Dialog(context) {

    /**
     * These fields have private setters, so only code inside this class can change them; they
     * start empty or zero.
     */
    var title: String = ""
        private set

    var content: String = ""
        private set

    var giveUpText: String = ""
        private set

    var goText: String = ""
        private set

    var rewardType: Int = 0
        private set

    var reward: Float = 0f
        private set

    var rate: Int = 0
        private set

    companion object {

        /**
         * Runs the callback before dismiss(), so the callback executes while the dialog is still
         * showing.
         */
        private fun onGiveUpClick(dialog: MXDoubleDialog, view: View) {
            dialog.callback()
            dialog.dismiss()
        }

        private fun onGoClick(dialog: MXDoubleDialog, view: View) {
            dialog.giveUpCallback()
            dialog.dismiss()
        }

        private fun onConfirmClick(dialog: MXDoubleDialog, view: View) {
            dialog.giveUpCallback()
            dialog.dismiss()
        }
    }

}
