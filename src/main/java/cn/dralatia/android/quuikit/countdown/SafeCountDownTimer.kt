/*
 * Countdown timer that holds its view through a WeakReference and skips both callbacks once that
 * view is gone. Creating it disables the view. Each tick passes the remaining milliseconds to
 * onTick, and finishing calls onFinish and then re-enables the view. Instances come only from
 * Builder, which defaults to a 60,000 ms total and a 1,000 ms interval.
 */
package cn.dralatia.android.quuikit.countdown

import android.os.CountDownTimer
import android.view.View

import java.lang.ref.WeakReference

/**
 * 避免内存泄漏的倒计时器
 *
 */
class SafeCountDownTimer private constructor(
    total: Long,
    interval: Long,
    target: View,
    private val onTick: ((Long) -> Unit)?,
    private val onFinish: (() -> Unit)?
) : CountDownTimer(total, interval) {

    private val refTarget = WeakReference<View>(target)

    private constructor(builder: Builder): this(
        builder.total,
        builder.interval,
        builder.target,
        builder.onTick,
        builder.onFinish
    )

    init {
        refTarget.get()?.run { isEnabled = false }
    }

    override fun onTick(millisUntilFinished: Long) {
        refTarget.get() ?: return
        onTick?.invoke(millisUntilFinished)
    }

    override fun onFinish() {
        refTarget.get() ?: return
        onFinish?.invoke()
        // Re-enabling comes after onFinish, so the callback still sees the view disabled.
        refTarget.get()?.run { isEnabled = true }
    }

    /**
     * 建造者模式，[total]默认 60 秒，[interval]默认 1 秒
     *
     */
    class Builder(val target: View) {

        var total: Long = 1000 * 60L
            private set
        var interval: Long = 1000L
            private set
        var onTick: ((Long) -> Unit)? = null
            private set
        var onFinish: (() -> Unit)? = null
            private set

        fun setTotal(total: Long): Builder {
            this.total = total
            return this
        }

        fun setInterval(interval: Long): Builder {
            this.interval = interval
            return this
        }

        fun onFinish(onFinish: () -> Unit): Builder {
            this.onFinish = onFinish
            return this
        }

        fun onTick(onTick: (Long) -> Unit): Builder {
            this.onTick = onTick
            return this
        }

        /**
         * build copies the builder's current values, so setter calls made afterwards do not affect
         * a timer that is already built.
         */
        fun build(): SafeCountDownTimer = SafeCountDownTimer(this)

    }

}
