/*
 * Wraps an inflated text field, a trailing clear icon and a divider into one input whose whole
 * value is a single ICommonInput.State. setState stores the state and writes it into the views.
 * Typing, focus changes and icon clicks come back through RxBinding subscriptions held in one
 * CompositeDisposable. Those subscriptions update the stored state, show or hide the clear icon,
 * recolour the divider and pass each new state to the listener given to stateChanged. The
 * subscriptions are cleared on detach and made again on attach.
 */
package cn.dralatia.filoink.baselib.components.input.common

import android.content.Context
import android.graphics.Color
import android.text.InputType.TYPE_CLASS_TEXT
import android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import cn.dralatia.filoink.baselib.R
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.extensions.res2ColorInt

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.textChanges

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.component_fl_common_input_widget.view.*

class FLCommonInputWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), ICommonInput {
    companion object {
        const val TEXT = 1
        const val PHONE = 3
        /**
         * The email variation bits are combined with the text class bit.
         */
        const val EMAIL = TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        const val EMPTY_STR = ""
    }

    // Divider colour while the field has focus; normal below is the colour used without focus.
    private val highlight = res2ColorInt(R.color.mainColor)
    private val normal = Color.parseColor("#DADDE1")
    private val disposables = CompositeDisposable()
    private var onStateChanged: ((ICommonInput.State) -> Unit)? = null
    // Last known state: each text edit replaces it with a copy carrying the new content, and
    // setState replaces it whole.
    private var curState=ICommonInput.State()
    init {
        inflate(context, R.layout.component_fl_common_input_widget, this)
    }

    // When the widget is inflated from XML it subscribes here first, so the size check in
    // onAttachedToWindow sees three subscriptions and skips. A widget built in code subscribes on
    // attach instead.
    override fun onFinishInflate() {
        super.onFinishInflate()
        subscribeInput()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (disposables.size() == 0) subscribeInput()
    }

    private fun subscribeInput() {
        //content部分的行为输入
        disposeOnDetached(
            fl_input_widget_content.textChanges().map {
                curState.copy(content = it.toString())
            }.subscribe {
                curState = it
                controlClear(it.content, fl_input_widget_content.hasFocus())
                //content变更时
                onStateChanged?.invoke(it)
            }
        )
        disposeOnDetached(fl_input_widget_content.focusChanges().subscribe {
            controlClear(curState.content, it)
            controlDivider(it)
        })
        disposeOnDetached(fl_input_widget_icon.clicks().subscribe {
            clearContent()
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear() rather than dispose() leaves the container reusable, so onAttachedToWindow can
        // subscribe again after a re-attach.
        disposables.clear()
    }

    // While the widget is attached, setText runs through the textChanges subscription, so
    // rendering also copies the content into curState and calls the listener.
    private fun render() {
        fl_input_widget_country.text = curState.country
        fl_input_widget_content.hint = curState.hint
        fl_input_widget_content.setText(curState.content)
        fl_input_widget_content.inputType = curState.inputType
    }

    private fun controlDivider(focus:Boolean) {
        divider.setBackgroundColor(if (focus) highlight else normal)
    }

    // The clear icon shows only for non-empty, focused content; for example, content "a" without
    // focus gives GONE.
    private fun controlClear(content:String, focus:Boolean) {
        fl_input_widget_icon.icon(Icons.CLEAR)
        fl_input_widget_icon.visibility = if (content.isNotEmpty() && focus) View.VISIBLE else View.GONE
    }

    // Emptying the text goes through textChanges, which clears curState.content, hides the icon
    // and notifies the listener.
    private fun clearContent(){
        fl_input_widget_content.setText(EMPTY_STR)
    }

    private fun disposeOnDetached(d: Disposable) {
        disposables.add(d)
    }

    override fun setState(state: ICommonInput.State) {
        curState = state
        render()
    }

    override fun stateChanged(listener: (ICommonInput.State) -> Unit) {
        onStateChanged = listener
    }
}
