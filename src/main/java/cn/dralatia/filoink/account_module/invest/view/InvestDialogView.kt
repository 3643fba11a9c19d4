/*
 * Shows a payment-result dialog. showDialog wraps a new InvestDialogView in a CustomDialog that
 * cannot be cancelled, and in onBind it shows either the success panel or the error panel. The
 * bottom button dismisses the dialog, and only on success it also finishes the calling activity.
 * The dialog spans the width minus 52dp on each side.
 */
package cn.dralatia.filoink.account_module.invest.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.filoink.R
import com.blankj.utilcode.util.ConvertUtils
import com.kongzue.dialog.v3.CustomDialog

class InvestDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.view_invest_state_dialog, this)
    }

    /**
     * Success and error are exclusive: each method shows one panel and hides the other.
     */
    fun success() {
        findViewById<FrameLayout>(R.id.successView).ifShow { true }
        findViewById<LinearLayout>(R.id.errorView).ifShow { false }
    }

    /**
     * Only the error panel has a message to fill in.
     */
    fun error(errorInfo: String) {
        findViewById<FrameLayout>(R.id.successView).ifShow { false }
        findViewById<LinearLayout>(R.id.errorView).ifShow { true }
        findViewById<TextView>(R.id.tvErrInfo).text = errorInfo
    }

    companion object {
        fun showDialog(act: AppCompatActivity, isSuccess: Boolean, errorInfo: String? = null) {
            // setCancelable(false) is chained onto the build, so the bottom button wired in onBind
            // is how the dialog is closed.
            val dialog = CustomDialog.build(act, InvestDialogView(act), object : CustomDialog.OnBindView {
                override fun onBind(dialog: CustomDialog, v: View?) {
                    // v is treated as the InvestDialogView handed to build.
                    v as InvestDialogView
                    if (isSuccess) {
                        v.success()
                    } else {
                        // A null errorInfo is replaced by a fixed message.
                        v.error(errorInfo ?: "接口凉了")
                    }

                    v.findViewById<TextView>(R.id.bottomBtn).setOnClickListener {
                        // The dialog is dismissed before the activity finishes. After a failure
                        // the activity stays open so the user can try again.
                        dialog.doDismiss()
                        if (isSuccess) {
                            act.finish()
                        }
                    }
                }
            }).setCancelable(false)

            val layoutParams = RelativeLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            )
            // On a 360dp-wide screen this leaves 256dp for the content.
            layoutParams.setMarginEnd(ConvertUtils.dp2px(52f))
            layoutParams.setMarginStart(ConvertUtils.dp2px(52f))
            dialog.setCustomLayoutParams(layoutParams)
            dialog.show()
        }
    }
}
