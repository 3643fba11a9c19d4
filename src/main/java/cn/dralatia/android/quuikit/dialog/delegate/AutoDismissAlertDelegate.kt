/*
 * Shows a one-button alert that closes itself after five seconds. Binding stores the params,
 * holder and dialog in fields and restarts one countdown. Each one-second tick rewrites the button
 * label from those fields, the finish dismisses the stored dialog, and view destruction cancels
 * the countdown so it stops touching the views. A click on the button dismisses the dialog, then
 * runs the optional positive callback.
 */
package cn.dralatia.android.quuikit.dialog.delegate

import android.app.Dialog
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View

import cn.dralatia.android.quuikit.R
import cn.dralatia.android.quuikit.dialog.DialogHolder
import cn.dralatia.android.quuikit.dialog.QuDialog

class AutoDismissAlertDelegate : BaseDelegate() {
    /**
     * One timer per delegate instance, reused across every bind.
     */
    private val timer = Timer()

    private var mParams: QuDialog.Params? = null
    private var mHolder: DialogHolder? = null
    private var mDialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater): View =
        inflater.inflate(R.layout.dialog_delegate_alert, null)

    override fun onBindHolder(
        holder: DialogHolder,
        params: QuDialog.Params,
        dialog: QuDialog
    ) {
        mParams = params
        mHolder = holder

        holder.setText(R.id.tv_title, params.parse<String>("extras_title"))
        holder.setText(R.id.tv_content, params.parse<String>("extras_message"))
        holder.setText(
            R.id.btn_positive,
            params.parse<String>("extras_positive_text")
        )

        holder.getView<View>(R.id.btn_positive)
            .setOnClickListener {
                dialog.dismiss()
                params.onPositiveClick?.invoke(dialog)
            }

        mDialog = dialog
        // Cancelling first makes a rebind restart the count from the full five seconds rather than
        // leave an earlier run ticking.
        timer.cancel()
        timer.start()
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        timer.cancel()
    }

    // Shows the remaining seconds on the positive button and dismisses the dialog when done
    private inner class Timer : CountDownTimer(5000, 1000) {
        override fun onFinish() {
            mDialog?.dismiss()
        }

        override fun onTick(millisUntilFinished: Long) {
            if (mHolder == null || mParams == null) return

            // Whole seconds, rounded down: 3200 ms left gives "(3S)", which is appended to the
            // button text read from params.
            val text = "(${millisUntilFinished / 1000}S)"
            mHolder!!.setText(
                R.id.btn_positive,
                "${mParams!!.parse<String>("extras_positive_text")}$text"
            )
        }

    }
}
