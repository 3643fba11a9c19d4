/*
 * Wraps the amount text field and the tips button for company verification. Callers read the typed
 * value with getInputText or observe it through onTextChange, and call showTipsDialog once with a
 * FragmentManager to arm the tips button.
 */
package cn.dralatia.filoink.account_module.auth.company.verify.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager

import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dp2px
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.auth.company.verify.dialog.ConfirmAmountDialogDelegate

import com.jakewharton.rxbinding3.widget.textChanges

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.view_org_auth_input_amount.view.*

/**
 * Description: 组织认证确认金额输入框
 *
 */
class InputAmountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var di: Disposable? = null

    init {
        inflate(context, R.layout.view_org_auth_input_amount, this)
    }

    fun onTextChange(li: (CharSequence) -> Unit) {
        // Drops the earlier subscription so only the latest listener receives text; textChanges
        // also emits the current text on subscribe, so a new listener fires immediately.
        di?.dispose()
        di = numberInput.textChanges().subscribe {
            li(it)
        }
    }

    fun getInputText(): String {
        return numberInput.text.toString()
    }

    fun showTipsDialog(fm: FragmentManager) {
        // Only registers the click handler; each tap builds and shows a fresh dialog holding a new
        // ConfirmAmountDialogDelegate, with the 320dp width converted to pixels.
        showTipsBtn.setOnClickListener {
            QuDialogFragment
                .Builder(fm)
                .setCalcelable(true)
                .addDelegate(ConfirmAmountDialogDelegate())
                .setDimAmount(0.65f)
                .setWidth(context.dp2px(320))
                .setHeight(LinearLayout.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .create()
                .show()
        }
    }

}
