/*
 * Implements the app bar as a layout whose back icon, title and submit button are driven by one
 * IAppbar.State. setState replaces the state, and that re-renders the views. Handlers stored by
 * onBack and onSubmit are invoked from click listeners attached after inflation. setTitle and
 * setSubmitTitleEnable change views directly and leave the stored state as it is.
 */
package cn.dralatia.filoink.baselib.components.appbar

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.dralatia.android.quuikit.button.UITextView
import cn.dralatia.android.quuikit.iconfont.QuIconView
import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.filoink.baselib.R

import kotlin.properties.Delegates

class FLAppBar @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStype: Int = 0
) : ConstraintLayout(context, attr, defStype), IAppbar {

    private var onBack: (() -> Unit)? = null

    private var onSubmit: (() -> Unit)? = null

    /**
     * Only assignment triggers render. Changing fields of the current State in place, including
     * the object returned by getApprState, updates nothing on screen. The initial default never
     * renders, so the layout's own content shows until the first setState.
     */
    private var curState: IAppbar.State by Delegates.observable(IAppbar.State()) { _, _, _ ->
        render()
    }

    init {
        inflate(context, R.layout.component_fl_app_bar, this)
    }

    /**
     * The listeners call whatever handler is stored at click time, so onBack and onSubmit may be
     * set before or after this runs. With no handler set, a click does nothing.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<QuIconView>(R.id.fl_app_bar_back).setOnClickListener {
            onBack?.invoke()
        }

        findViewById<UITextView>(R.id.fl_app_bar_submit).setOnClickListener {
            onSubmit?.invoke()
        }
    }

    private fun render() {
        // start icon
        if (curState.startIcon == null) {
            findViewById<QuIconView>(R.id.fl_app_bar_back).ifShow { false }
        } else {
            findViewById<QuIconView>(R.id.fl_app_bar_back).ifShow { true }
            findViewById<QuIconView>(R.id.fl_app_bar_back).icon(curState.startIcon!!)
        }

        //title
        findViewById<TextView>(R.id.fl_app_bar_title).text = curState.title

        // submit
        findViewById<UITextView>(R.id.fl_app_bar_submit).text = curState.submit
        findViewById<UITextView>(R.id.fl_app_bar_submit).isEnabled = curState.submitEnabled
        // submit text color
        if (curState.submitEnabled) {
            // A null color for the current enabled state keeps the text color the button already
            // has.
            curState.submitEnableTextColor?.let {
                findViewById<UITextView>(R.id.fl_app_bar_submit).setTextColor(it)
            }
        } else {
            curState.submitDisableTextColor?.let {
                findViewById<UITextView>(R.id.fl_app_bar_submit).setTextColor(it)
            }
        }
    }

    override fun setState(state: IAppbar.State) {
        curState = state
    }

    override fun onBack(block: () -> Unit) {
        onBack = block
    }

    override fun onSubmit(block: () -> Unit) {
        onSubmit = block
    }

    fun getSubmitView() = findViewById<UITextView>(R.id.fl_app_bar_submit)

    fun getApprState() = curState

    fun setBGColor(color: Int) {
        findViewById<ConstraintLayout>(R.id.tbContainer).setBackgroundColor(color)
    }

    /**
     * A null argument leaves the title text or color as it is. The change is not written to
     * curState, so the next setState overwrites it.
     */
    fun setTitle(title: String?, titleColor: Int?) {
        title?.apply {
            findViewById<TextView>(R.id.fl_app_bar_title).text = title
        }

        titleColor?.apply {
            findViewById<TextView>(R.id.fl_app_bar_title).setTextColor(titleColor)
        }
    }

    fun setSubmitTitleEnable(enable: Boolean) {
        findViewById<UITextView>(R.id.fl_app_bar_submit).isEnabled = enable
        if (enable) {
            curState.submitEnableTextColor?.let {
                findViewById<UITextView>(R.id.fl_app_bar_submit).setTextColor(it)
            }
        } else {
            curState.submitDisableTextColor?.let {
                findViewById<UITextView>(R.id.fl_app_bar_submit).setTextColor(it)
            }
        }
    }
}
