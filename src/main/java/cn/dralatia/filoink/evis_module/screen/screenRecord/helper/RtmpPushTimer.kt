/*
 * Counts down a push session on a CountDownTimer whose length is the maximum push time less ten
 * seconds. It reports the remaining milliseconds every second and calls onTimerFinished at the
 * end, when isOverTime becomes true. canStopRtmp tracks whether more than three seconds have run.
 * The timer is stopped on the observed lifecycle's ON_DESTROY.
 */
package cn.dralatia.filoink.evis_module.screen.screenRecord.helper

import android.os.CountDownTimer
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import java.util.concurrent.atomic.AtomicBoolean

class RtmpPushTimer(
        val maxRtmpSeconds: Long = -1,
        private val onTimerFinished: () -> Unit,
        var isOverTime: Boolean = false,
        private val ticker: (restTime: Long) -> Unit,
        lifecycle: Lifecycle
) : LifecycleObserver {

    init {
        lifecycle.addObserver(this)
    }

    private val MIN_RTMP_TIME = 3000L

    private val canStopRtmp = AtomicBoolean(false)
    var rtmpTimer: InnerCountDownTimer? = null

    fun startTimer() {
        val totalTime = getTotalTime()
        // A negative total is clamped to zero; for example, the default maxRtmpSeconds of -1 gives
        // -1000 - 10000 = -11000.
        val actualTotalTime = if (totalTime < 0) 0L else totalTime
        isOverTime = false
        rtmpTimer?.cancel()
        rtmpTimer = rtmpTimer ?: InnerCountDownTimer(actualTotalTime, 1000)
        rtmpTimer?.start()
        canStopRtmp.set(false)
    }

    fun stopTimer() {
        rtmpTimer?.cancel()
        rtmpTimer = null
        canStopRtmp.set(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        stopTimer()
    }

    inner class InnerCountDownTimer(total: Long, interval: Long) : CountDownTimer(total, interval) {

        override fun onFinish() {
            isOverTime = true
            onTimerFinished.invoke()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Elapsed time is the total minus the remaining time. With maxRtmpSeconds 600 the
            // total is 590000, so at 586000 remaining, 4000 ms have run, which is above the 3000
            // ms minimum.
            if (getTotalTime() - millisUntilFinished > MIN_RTMP_TIME) {
                canStopRtmp.set(true)
            } else {
                canStopRtmp.set(false)
            }
            Log.d("onTick", "now ${(getTotalTime() - millisUntilFinished) / 1000}")
            ticker.invoke(millisUntilFinished)
        }
    }

    // the timer ends ten seconds before the maximum push time
    private fun getTotalTime(): Long {
        return maxRtmpSeconds * 1000 - 10000
    }
}
