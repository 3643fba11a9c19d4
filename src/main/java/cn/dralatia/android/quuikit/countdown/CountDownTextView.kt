/*
 * Resend countdown shown as text. start() builds a SafeCountDownTimer from the XML interval and
 * total, in seconds with defaults of 1 and 60, and restarts it. Each tick writes the remaining
 * whole seconds in the highlight color, followed by the hint in the normal color. On finish it
 * writes the resend prompt in the highlight color. The timer disables this view while counting and
 * re-enables it when done.
 */
package cn.dralatia.android.quuikit.countdown

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView

import androidx.annotation.ColorInt

import cn.dralatia.android.quuikit.R
import cn.dralatia.android.quuikit.richtxt.QuSpan

class CountDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr), CountDownWidget {

    private val interval: Int
    private val total: Int
    @ColorInt
    private val highlight: Int
    @ColorInt
    private val normal: Int

    private var timer: SafeCountDownTimer? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CountDownTextView).run {
            interval = getInt(R.styleable.CountDownTextView_qu_uikit_countdown_widget_interval, 1)
            total = getInt(R.styleable.CountDownTextView_qu_uikit_countdown_widget_total, 60)
            highlight = getColor(R.styleable.CountDownTextView_qu_uikit_countdown_widget_highlight, Color.BLUE)
            normal = getColor(R.styleable.CountDownTextView_qu_uikit_countdown_widget_normal, Color.GRAY)
            recycle()
        }
    }

    override fun start() {
        // Cancel any running timer first, so a restart does not leave the old timer writing to the
        // text as well.
        timer?.run { cancel() }
        timer = createTimer()
        timer?.start()
    }

    private fun createTimer(): SafeCountDownTimer {
        // Seconds become milliseconds here. A tick shows it / 1000 rounded down, so 59,600 ms left
        // shows 59.
        return SafeCountDownTimer.Builder(this)
            .setInterval(interval * 1000L)
            .setTotal(total * 1000L)
            .onTick { text = QuSpan.Builder()
                .append((it / 1000L).toString())
                .setColor(highlight)
                .append(" 秒后重新获取验证码")
                .setColor(normal)
                .create()
                .richTxt() }
            .onFinish { text = QuSpan.Builder()
                .append("重新获取验证码")
                .setColor(highlight)
                .create()
                .richTxt() }
            .build()
    }

}
