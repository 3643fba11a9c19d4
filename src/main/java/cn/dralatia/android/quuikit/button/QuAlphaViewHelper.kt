package cn.dralatia.android.quuikit.button

import android.view.View

import java.lang.ref.WeakReference

/**
 * 高效统一地处理 View 的透明度改变操作
 */
class QuAlphaViewHelper private constructor(target: View, pressed: Float, disabled: Float) {

    private val pressed: Float
    private val disabled: Float
    private val refTarget: WeakReference<View>

    /**
     * Copies the builder values once; later builder changes do not affect this helper.
     */
    constructor(builder: Builder) : this(builder.target, builder.pressed, builder.disabled)

    init {
        this.pressed = pressed
        this.disabled = disabled
        this.refTarget = WeakReference(target)
    }

    /**
     * 处理按压状态的改变
     *
     * @param current 当前View
     * @param pressed 是否处于按压状态
     */
    fun onPressedChanged(current: View, pressed: Boolean) {
        // The target is weakly held, so after it is collected these calls do nothing.
        refTarget.get()?.run {
            alpha = if (current.isEnabled) {
                // Pressed alpha applies only when the current view is both enabled and clickable;
                // otherwise an enabled view returns to fully opaque.
                if (pressed && current.isClickable) this@QuAlphaViewHelper.pressed else 1f
            } else {
                disabled
            }
        }
    }

    /**
     * 处理[View.setEnabled]是否可用的状态的改变
     *
     * @param current 当前View
     * @param enabled 是否可用
     */
    fun onEnabledChanged(current: View, enabled: Boolean) {
        refTarget.get()?.run {
            // 来源于 UI 的设置，只需要改变 alpha 即可
            if (current != this && isEnabled != enabled) {
                isEnabled = enabled
            }
            alpha = if (enabled) 1f else disabled
        }
    }

    /**
     * [QuAlphaViewHelper]的建造者模式
     *
     * @property target
     * @property pressed
     * @property disabled
     */
    class Builder(val target: View) {

        /**
         * Both alphas default to 0.25 unless the builder setters override them.
         */
        var pressed: Float = 0.25f
            private set
        var disabled: Float = 0.25f
            private set

        /**
         * 设置目标[View]被按压时的透明度
         *
         * @param alpha 透明度
         * @return [Builder]实例
         */
        fun setPressedAlpha(alpha: Float): Builder {
            pressed = alpha
            return this
        }

        /**
         * 设置目标[View]被禁用时的透明度
         *
         * @param alpha 透明度
         * @return [Builder]实例
         */
        fun setDisabledAlpha(alpha: Float): Builder {
            disabled = alpha
            return this
        }

        fun build(): QuAlphaViewHelper = QuAlphaViewHelper(this)

    }

}
