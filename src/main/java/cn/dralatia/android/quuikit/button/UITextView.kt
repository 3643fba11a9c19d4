/*
 * TextView that fades when pressed or disabled, passing the alpha work to a QuAlphaViewHelper
 * built from its own XML alphas, both defaulting to 0.25. The helper is lazy, and the ready flag
 * keeps setEnabled from touching it until init has read the alpha fields. init sets ready only
 * after reading them, then applies the current enabled state once.
 */
package cn.dralatia.android.quuikit.button

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import cn.dralatia.android.quuikit.R

/**
 * 按压和禁用时改变透明度的 TextView
 *
 */
class UITextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val pressed: Float
    private val disabled: Float
    private val alphaViewHelper: QuAlphaViewHelper by lazy { createAlphaViewHelper() }
    private var ready = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.UITextView).run {
            pressed = getFloat(R.styleable.UITextView_qu_uikit_ui_textview_pressed_alpha, 0.25f)
            disabled = getFloat(R.styleable.UITextView_qu_uikit_ui_textview_disabled_alpha, 0.25f)
            recycle()
        }
        ready = true
        // Builds the helper on first access and sets the starting alpha: 1 when enabled, the
        // disabled alpha otherwise.
        alphaViewHelper.onEnabledChanged(this, isEnabled)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (ready) alphaViewHelper.onEnabledChanged(this, enabled)
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        alphaViewHelper.onPressedChanged(this, pressed)
    }

    // 因为属性的赋值早于 Help 实例化，所以使用委托
    private fun createAlphaViewHelper(): QuAlphaViewHelper =
        QuAlphaViewHelper.Builder(this)
            .setPressedAlpha(pressed)
            .setDisabledAlpha(disabled)
            .build()

}
