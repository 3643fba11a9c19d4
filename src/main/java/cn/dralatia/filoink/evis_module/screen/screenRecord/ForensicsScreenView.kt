/*
 * Builds the three-step instructions for screen-recording forensics and makes one start button a
 * toggle that drives a TXRtmpPusher. A click either stops capture and pushing, or asks the pusher
 * to start screen capture. Pushing itself begins only when the pusher reports
 * SCREEN_CAPTURE_SUCCEED back through onStateChange. hasStartScreenCapture is set and cleared from
 * those callbacks, and together with isPushing it decides which way a click goes. setRtmpPusher
 * must be called first, because clicks do nothing while no pusher is set.
 */
package cn.dralatia.filoink.evis_module.screen.screenRecord

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import cn.dralatia.android.quuikit.richtxt.QuSpan
import cn.dralatia.filoink.R
import cn.dralatia.filoink.evis_module.screen.components.StepView
import cn.dralatia.filoink.extensions.throttleFirstClick
import cn.dralatia.filoink.rtmp.PusherStateCode
import cn.dralatia.filoink.rtmp.PusherStateListener
import cn.dralatia.filoink.rtmp.TXRtmpPusher

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils

class ForensicsScreenView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PusherStateListener {

    /**
     * Null until setRtmpPusher runs, and every pusher action in this view goes through a null-safe
     * call.
     */
    private var mPusher: TXRtmpPusher? = null

    /**
     * True only between a SCREEN_CAPTURE_SUCCEED callback and the next PUSH_STOPPED or
     * SCREEN_CAPTURE_FAILED. A click stops recording only when this flag and isPushing are both
     * true.
     */
    private var hasStartScreenCapture = false

    init {
        inflate(context, R.layout.fl_screen_recorder_controller2, this)
        initWidget()
    }

    private fun initWidget() {
        findViewById<StepView>(R.id.step1).setState(StepView.State("第 1 步").apply {
            content = "点击屏幕底部按钮，即可开始录制"
        })
        findViewById<StepView>(R.id.step2).setState(StepView.State("第 2 步").apply {
            content =
                QuSpan.Builder()
                    .append("1. 开始录制后，退出本APP，在手机上生成证据的操作；\n")
                    .append("2.如在某应用程序内取证操作的，建议")
                    .append("重新下载").bold()
                    .append("或")
                    .append("退出登录").bold()
                    .append("该应用程序；\n")
                    .append("3.如涉及浏览器内取证操作的，建议")
                    .append("清除缓存或历史记录").bold()
                    .create()
                    .richTxt()
        })
        findViewById<StepView>(R.id.step3).setState(StepView.State("第 3 步").apply {
            content = "录制完成后，返回本APP，然后再次点击屏幕底部的按钮，即可结束「录屏取证」"
        })


        // With no network the click only shows a toast, so neither stopping nor starting runs
        // offline. If the pusher is pushing but capture never succeeded, the click starts capture
        // again instead of stopping.
        findViewById<AppCompatImageView>(R.id.iv_start).throttleFirstClick {
            mPusher?.let {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.net_work_error_please_retry)
                    return@throttleFirstClick
                }

                if (it.isPushing() && hasStartScreenCapture) {
                    it.stopScreenCapture()
                    it.stopPusher()
                    updateRecord(false)
                    // Reports CMD_PUSH_STOP_BTN_CLICK, with no value, through the pusher's
                    // onPusherStateChange after the manual stop.
                    it.onPusherStateChange(PusherStateCode.CMD_PUSH_STOP_BTN_CLICK, null)
                } else {
                    it.startScreenCapture()
                }

            }
        }
    }


    /**
     * Shows the pause image while pushing and the start image otherwise. It changes only the icon,
     * never a flag.
     */
    private fun updateRecord(isPushing: Boolean) {
        findViewById<AppCompatImageView>(R.id.iv_start).setImageResource(
            if (isPushing) R.drawable.sel_fl_audio_btn_pause else R.drawable.sel_fl_audio_btn_start
        )
    }


    override fun onStateChange(code: Int, value: Any?) {
        // A failed start or a successful connection only swaps the icon. PUSH_STOPPED clears the
        // capture flag but leaves the icon to the click handler.
        when (code) {
            PusherStateCode.PUSH_START_ERR -> {
                updateRecord(false)
            }

            PusherStateCode.CONNECT_SUCCEED -> {
                updateRecord(true)
            }

            PusherStateCode.PUSH_STOPPED -> {
                hasStartScreenCapture = false
            }

            // screen capture is running, the push itself can start now
            PusherStateCode.SCREEN_CAPTURE_SUCCEED -> {
                hasStartScreenCapture = true
                mPusher?.startPusher()
                updateRecord(true)
            }

            PusherStateCode.SCREEN_CAPTURE_FAILED -> {
                hasStartScreenCapture = false
            }

        }
    }

    /**
     * Stores the pusher and subscribes this view to its state callbacks, which is what makes the
     * start button work.
     */
    fun setRtmpPusher(pusher: TXRtmpPusher) {
        mPusher = pusher
        mPusher?.addPusherListener(this)
    }


    fun getBackView(): View {
        return findViewById<AppCompatImageView>(R.id.iv_back)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
