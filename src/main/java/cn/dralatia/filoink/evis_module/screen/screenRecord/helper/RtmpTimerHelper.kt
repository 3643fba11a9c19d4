/*
 * Ties a push's duration to the pusher's state. PUSH_BEGIN starts an RtmpPushTimer built from
 * maxTime, and PUSH_STOPPED or the lifecycle's ON_DESTROY stops it and stops ForensicsService.
 * Each tick logs the remaining seconds and starts the service once per push. If
 * showCountDownDialog is set, each tick can also show a one-time warning once less than a minute
 * is left. When the timer runs out, the callback given to onTimeFinished is invoked, if one is
 * set.
 */
package cn.dralatia.filoink.evis_module.screen.screenRecord.helper

import android.content.Intent
import android.os.Build

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import cn.dralatia.android.quuikit.dialog.DialogFactory
import cn.dralatia.android.quuikit.dialog.source.FMSource
import cn.dralatia.filoink.evis_module.ForensicsService
import cn.dralatia.filoink.rtmp.PusherStateCode
import cn.dralatia.filoink.rtmp.PusherStateListener
import cn.dralatia.filoink.rtmp.TXRtmpPusher

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

class RtmpTimerHelper(
        val maxTime: Long,
        lifecycle: Lifecycle,
        pusher: TXRtmpPusher,
        val fm: FragmentManager,
        private val showCountDownDialog: Boolean = false
) : LifecycleObserver, PusherStateListener {
    init {
        lifecycle.addObserver(this)
        pusher.addPusherListener(this)
    }

    /**
     * The finish lambda reads mOnOverTime only when the timer ends, so onTimeFinished can be
     * called after construction.
     */
    private val mRtmpTimer = RtmpPushTimer(
            maxTime,
            onTimerFinished = {
                mOnOverTime?.invoke()
            },
            ticker = ::handleTicker,
            lifecycle = lifecycle
    )

    fun onTimeFinished(li: () -> Unit) {
        mOnOverTime = li
    }

    /**
     * Reset at PUSH_BEGIN, PUSH_STOPPED and destroy, so each push can show the warning once.
     */
    private var hasShowTipsDialog = false
    private var mOnOverTime: (() -> Unit)? = null

    private fun handleTicker(restTime: Long) {
        val restSecond = restTime / 1000
        // Integer division floors the seconds: 59999 ms remaining gives 59, so the warning appears
        // as soon as less than a full minute is left. The flag is set only when the dialog is
        // shown, so with showCountDownDialog false it stays false.
        if (restSecond < 60) {
            if (!hasShowTipsDialog) {
                if (showCountDownDialog) {
                    DialogFactory(FMSource(fm))
                            .createAutoDismissAlertDialog("温馨提示",
                                    "本次取证时间仅剩60秒，届时将自动完成取证，请尽快操作",
                                    "我知道了",
                                    { it.dismiss() })
                            .show()
                    hasShowTipsDialog = true
                }
            }
        }
        LogUtils.dTag("RtmpTimerHelper", "restSecond $restSecond")
        // The service starts on the first tick rather than at PUSH_BEGIN, and the flag keeps later
        // ticks from starting it again.
        if (!hasStartForegroundService) {
            hasStartForegroundService = true
            startForService()
        }
    }

    private var hasStartForegroundService = false

    override fun onStateChange(code: Int, value: Any?) {
        when (code) {
            PusherStateCode.PUSH_BEGIN -> {
                mRtmpTimer.startTimer()
                hasShowTipsDialog = false
            }


            // hasStartForegroundService is reset here, so a later push in the same lifecycle
            // starts the service again.
            PusherStateCode.PUSH_STOPPED -> {
                mRtmpTimer.stopTimer()
                stopForService()
                hasStartForegroundService = false
                hasShowTipsDialog = false
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Stops the timer here directly. A second stopTimer from the timer's own ON_DESTROY
        // observer then only cancels a null timer.
        mRtmpTimer.onDestory()
        hasShowTipsDialog = false
        hasStartForegroundService = false
        stopForService()
    }

    private fun startForService() {
        val serviceIntent = Intent(Utils.getApp(), ForensicsService::class.java)
        // From Android O on, startForegroundService is used, and the started service is then
        // expected to call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Utils.getApp().startForegroundService(serviceIntent)
        } else {
            Utils.getApp().startService(serviceIntent)
        }
    }

    private fun stopForService() {
        val serviceIntent = Intent(Utils.getApp(), ForensicsService::class.java)
        Utils.getApp().stopService(serviceIntent)
    }


}
