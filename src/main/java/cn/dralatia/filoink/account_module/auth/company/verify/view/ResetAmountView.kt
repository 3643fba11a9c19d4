/*
 * Offers the reset-transfer button and, once started, a 60-second countdown that replaces it. The
 * host registers an action with onResetBtnClick and calls startCountDown itself when it wants the
 * lockout; tapping the button does not start it. The countdown subscription is kept in di and is
 * disposed on its own last tick.
 */
package cn.dralatia.filoink.account_module.auth.company.verify.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout

import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.android.quuikit.richtxt.QuSpan
import cn.dralatia.android.utillib.io2main
import cn.dralatia.filoink.R
import cn.dralatia.filoink.extensions.res2ColorInt

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.view_org_auth_reset_amount.view.*

import java.util.concurrent.TimeUnit

/**
 * Description: 重置金额输入view，包含60s倒计时
 *
 */
class ResetAmountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val totalTime = 60
    private var di: Disposable? = null
    private var clickLi: (() -> Unit)? = null
    init {
        inflate(context, R.layout.view_org_auth_reset_amount, this)
        tvCountdown.ifShow { false }
        resetAmountBtn.ifShow { true }

        resetAmountBtn.setOnClickListener {
            // Does nothing until a listener has been set through onResetBtnClick.
            clickLi?.invoke()
        }
    }

    fun onResetBtnClick(li: () -> Unit) {
        clickLi = li
    }

    fun startCountDown() {
        tvCountdown.ifShow { true }
        resetAmountBtn.ifShow { false }
        // interval emits 0 at once and then once a second, so the text starts at 60s; at tick 60
        // the stream is disposed and the button returns.
        di =
            Observable.interval(0, 1, TimeUnit.SECONDS).io2main().subscribe { elapsedSeconds ->
                if (elapsedSeconds >= totalTime) {
                    di?.dispose()
                    tvCountdown.ifShow { false }
                    resetAmountBtn.ifShow { true }
                }
                // This still runs on the final tick, so the last text written is 0s.
                val rest = totalTime - elapsedSeconds
                tvCountdown.text = getDisplayText(rest)
            }
    }

    private fun getDisplayText(restTime: Long): CharSequence {
        return QuSpan.Builder()
            .append("${restTime}s ")
            .setColor(Color.parseColor("#FF0070CC"))
            .append("后可重新申请打款")
            .setColor(res2ColorInt(R.color.textParagraphColor))
            .create()
            .richTxt()
    }
}
