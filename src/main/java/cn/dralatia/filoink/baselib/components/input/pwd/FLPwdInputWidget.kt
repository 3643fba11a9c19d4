/*
 * Builds a password field with a title, a divider and an eye icon that toggles masking. setState
 * stores an IPwdInput.State and writes it into the views. While the widget is attached, RxBinding
 * subscriptions collected in one CompositeDisposable track text, focus and icon clicks. They keep
 * curState's content current, show the eye only for focused, non-empty input, recolour the divider
 * and report each new state to the listener from stateChanged. The subscriptions are made on every
 * attach and cleared on every detach.
 */
package cn.dralatia.filoink.baselib.components.input.pwd

import android.content.Context
import android.graphics.Color
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import cn.dralatia.filoink.baselib.R
import cn.dralatia.filoink.extensions.res2ColorInt

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.textChanges

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.component_fl_pwd_input_widget.view.*

class FLPwdInputWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), IPwdInput {

    private val highlight = res2ColorInt(R.color.mainColor)
    private val normal = Color.parseColor("#DADDE1")
    private val disposables = CompositeDisposable()
    private var onStateChanged: ((IPwdInput.State) -> Unit)? = null
    private var curState=IPwdInput.State()
    // False means the text is masked and the closed-eye drawable is shown; each icon click flips
    // it.
    private var pwdVisible:Boolean = false
    private fun pwdTransformation() :TransformationMethod
    = if (!pwdVisible) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance()
    private fun eyeDrawable() :Int = if (!pwdVisible) R.drawable.icon_eye_close else R.drawable.icon_eye_open

    init {
        inflate(context, R.layout.component_fl_pwd_input_widget, this)
    }

    // Subscribing only here, paired with clear on detach, means each attach holds one set of three
    // subscriptions.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        disposeOnDetached(
            fl_input_widget_content.textChanges().map{
                curState.copy(content = it.toString())
            }.subscribe {
                curState = it
                controlEye(it.content,fl_input_widget_content.hasFocus())
                //content变更时
                onStateChanged?.invoke(it)
            }
        )
        disposeOnDetached(fl_input_widget_content.focusChanges().subscribe {
            controlEye(curState.content,it)
            controlDivider(it)
        })
        disposeOnDetached(fl_input_widget_icon.clicks().subscribe {
            pwdVisible = !pwdVisible
            ifShowPwd()
        })
    }
    // render leaves masking alone; while attached, setText feeds the textChanges subscription, so
    // the listener also sees the new content.
    private fun render() {
        fl_input_widget_hint.text = curState.title
        fl_input_widget_content.hint = curState.hint
        fl_input_widget_content.setText(curState.content)
    }
    // Swaps the drawable and the transformation together so the icon and the masking agree, then
    // puts the cursor back at the end of the current content.
    private fun ifShowPwd() {
        fl_input_widget_icon.setImageResource(eyeDrawable())
        fl_input_widget_content.transformationMethod = pwdTransformation()
        fl_input_widget_content.setSelection(curState.content.length)
    }

    // Also resets the drawable from pwdVisible, so the eye matches the masking each time it
    // becomes visible.
    private fun controlEye(content:String, focus:Boolean) {
        fl_input_widget_icon.setImageResource(eyeDrawable())
        fl_input_widget_icon.visibility = if (content.isNotEmpty() && focus) View.VISIBLE else View.GONE
    }

    private fun controlDivider(focus:Boolean) {
        divider.setBackgroundColor(if (focus) highlight else normal)
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Subscriptions are made again in onAttachedToWindow when the widget is reattached.
        disposables.clear()
    }

    private fun disposeOnDetached(d: Disposable) {
        disposables.add(d)
    }
    override fun setState(state: IPwdInput.State) {
        curState = state
        render()
    }

    override fun stateChanged(listener: (IPwdInput.State) -> Unit) {
        onStateChanged = listener
    }
}
