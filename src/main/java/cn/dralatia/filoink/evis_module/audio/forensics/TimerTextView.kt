/*
 * Shows the time since startTimer as HH:mm:ss. A runnable posted on the view itself reposts every
 * second, and startTimer and stopTimer add and remove it. Bound to a lifecycle, the view stops the
 * timer on destroy.
 */
package cn.dralatia.filoink.evis_module.audio.forensics

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Shows the time since startTimer as HH:mm:ss, updated once a second until stopTimer.
 */
class TimerTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr), LifecycleObserver {

    private var startTime = 0L

    /**
     * The text is computed from the start time on every tick, so late ticks do not add up to
     * drift.
     */
    private val ticker = object : Runnable {
        override fun run() {
            text = format(SystemClock.elapsedRealtime() - startTime)
            postDelayed(this, 1000)
        }
    }

    /**
     * Starts again from 00:00:00 on every call.
     */
    fun startTimer() {
        // Removing any queued tick first keeps two tickers from running at once after repeated
        // starts.
        removeCallbacks(ticker)
        startTime = SystemClock.elapsedRealtime()
        ticker.run()
    }

    /**
     * The last shown time stays on screen.
     */
    fun stopTimer() {
        removeCallbacks(ticker)
    }

    fun bindLifeCycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    /**
     * Stops the reposting runnable when the bound lifecycle is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        stopTimer()
    }

    // 3723000 ms gives 01:02:03
    private fun format(millis: Long): String {
        // Integer division drops the part below a second, so 1999 ms shows as 00:00:01.
        val seconds = millis / 1000
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }
}
