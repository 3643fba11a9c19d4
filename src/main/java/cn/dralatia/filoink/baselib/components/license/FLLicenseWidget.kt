/*
 * A checkbox-style consent row: a toggle button whose icon follows a checked or unchecked state,
 * next to rich text whose agreement title is a colored, clickable link. Each tap on the button is
 * mapped to the toggled state and passed to setState, which stores it (the observable delegate
 * re-renders the icon) and then calls the registered state listener. The click subscription lives
 * only while the view is attached. Both listeners are read when their event fires, so they may be
 * registered at any time.
 */
package cn.dralatia.filoink.baselib.components.license

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.dralatia.android.quuikit.richtxt.QuSpan
import cn.dralatia.filoink.baselib.R
import com.dralatia.res_lib.CommonRes
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.component_fl_license.view.*
import kotlin.properties.Delegates

class FLLicenseWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ILicense {

    private val disposables = CompositeDisposable()
    private var onLicenseClick: (() -> Unit)? = null
    private var onStateChange: ((state: ILicense.State) -> Unit)? = null
    /**
     * Every assignment re-renders the icon, even one equal to the current state; the initial
     * unchecked value is not rendered until the first assignment.
     */
    private var curState: ILicense.State by Delegates.observable(ILicense.State()) { _, _, _ -> render() }

    init {
        View.inflate(context, R.layout.component_fl_license, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Each attach subscribes anew, and map reads curState at tap time, so an unchecked state
        // becomes checked and a checked one becomes unchecked.
        btn_check.clicks()
            .map { curState.trigger() }
            .subscribe { state ->
                setState(state = state)
            }.disposeOnDetached()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        CommonRes.getPlatName()

        tv_license.text = QuSpan.Builder()
            .append("勾选即代表同意")
            .append("《一键取证用户协议及隐私政策》")
            .setColor(ContextCompat.getColor(context, R.color.mainColor))
            .onClick {
                onLicenseClick?.invoke()
            }
            .create()
            .richTxt()
        tv_license.movementMethod = LinkMovementMethod.getInstance()
        tv_license.highlightColor = Color.TRANSPARENT
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clear rather than dispose keeps the container usable, so onAttachedToWindow can subscribe
        // again after a re-attach.
        disposables.clear()
    }

    private fun render() {
        btn_check.icon(curState._icon)
    }

    private fun Disposable.disposeOnDetached(): Disposable {
        disposables.add(this)
        return this
    }

    override fun onStateChange(block: (state: ILicense.State) -> Unit) {
        onStateChange = block
    }

    override fun setState(state: ILicense.State) {
        // The listener runs after the store, so it sees the icon already updated.
        curState = state
        onStateChange?.invoke(state)
    }

    override fun onLicenseClick(listener: () -> Unit) {
        onLicenseClick = listener
    }
}
