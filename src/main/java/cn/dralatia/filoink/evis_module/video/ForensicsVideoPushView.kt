/*
 * Provides a camera-streaming control overlay that inflates its controller layout and drives a
 * TXRtmpPusher from its flashlight, start/stop, camera-switch and cancel buttons. The pusher must
 * be supplied through setRtmpPusher before bindLifeCycle or startCameraPreview; until then every
 * pusher call is skipped through safe calls. Once attached, the view registers itself as the
 * pusher's state listener. It changes its UI only in onStateChange, so button clicks request
 * actions and the reported states update the start button, the visibility of controls and the
 * duration timer.
 */
package cn.dralatia.filoink.evis_module.video

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.filoink.R
import cn.dralatia.filoink.evis_module.audio.forensics.TimerTextView
import cn.dralatia.filoink.extensions.throttleFirstClick
import cn.dralatia.filoink.rtmp.PusherStateCode
import cn.dralatia.filoink.rtmp.PusherStateListener
import cn.dralatia.filoink.rtmp.TXRtmpPusher

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils

class ForensicsVideoPushView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), PusherStateListener{

    private var mRtmpPusher: TXRtmpPusher? = null

    init {
        View.inflate(context, R.layout.fl_video_recorder_controller,this)
        initWidget()
    }

    private fun initWidget(){
        // After the toggle, the selected state is read back from the pusher rather than flipped
        // locally.
        this.findViewById<AppCompatImageView>(R.id.iv_flashlight).setOnClickListener {
            mRtmpPusher?.let {
                it.triggerFlashlight()
            }
            updateFlashlight()
        }
        val badge = this.findViewById<View>(R.id.iv_badge)
        // Gives the badge a red oval background.
        val badgeBg = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            val colorRed = "#FF3B30"
            setColor(Color.parseColor(colorRed))
        }
        badge.background = badgeBg
        this.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            ifDrop(it.context)
        }
        this.findViewById<AppCompatImageView>(R.id.iv_start).throttleFirstClick {
            Log.d("TXRtmpPusher", "onClick ${mRtmpPusher?.isPushing()}")
            // The network is checked before any start or stop, so going offline blocks stopping
            // through this button too.
            if(!NetworkUtils.isConnected()){
                ToastUtils.showShort(R.string.net_work_error_please_retry)
                return@throttleFirstClick
            }
            // This branch runs only when a pusher reports it is not pushing; with no pusher the
            // comparison is false, and the else branch's safe calls all do nothing.
            if(mRtmpPusher?.isPushing() == false){
                mRtmpPusher?.startPusher()
            }else{
                // Reports the button-initiated stop to the pusher, then stops the camera preview
                // and the push.
                mRtmpPusher?.onPusherStateChange(PusherStateCode.CMD_PUSH_STOP_BTN_CLICK, null)
                mRtmpPusher?.stopCameraPreview()
                mRtmpPusher?.stopPusher()
            }
        }
        this.findViewById<AppCompatImageView>(R.id.iv_camera_control).setOnClickListener {
            mRtmpPusher?.switchCamera()
        }
        this.findViewById<TimerTextView>(R.id.tv_duration).run {
            text = "00:00:00"
        }
    }

    override fun onStateChange(code: Int, value: Any?) {
        Log.d("onStateChange", "state changeInfo code:$code  value:${value}")
        when (code) {
            // On a successful connection, the start button is selected, the bottom background,
            // cancel and camera-switch controls are hidden, and the timer starts.
            PusherStateCode.CONNECT_SUCCEED -> {
                onPushStartBtnClicked()
                this.findViewById<TimerTextView>(R.id.tv_duration).run {
                    startTimer()
                }
                Log.d("PUSH_BEGIN", "push begin")

            }
            // Deselects the start button and stops the timer; nothing here shows the hidden
            // controls again.
            PusherStateCode.PUSH_STOPPED -> {
            updateStartBtn(false)
            this.findViewById<TimerTextView>(R.id.tv_duration).run {
                stopTimer()
            }
            }
            // Uses the reported value as the message only when it is a String, otherwise a fixed
            // fallback text.
            PusherStateCode.PUSH_START_ERR -> ToastUtils.showShort((value as? String) ?: "初始化失败")
        }
    }

    fun setRtmpPusher(pusher: TXRtmpPusher) {
        mRtmpPusher = pusher
        pusher.setTxCloudVideoView(this.findViewById(R.id.txCloudView))
        initPusher()
    }

    private fun initPusher(){
        mRtmpPusher?.setTxCloudVideoView(this.findViewById(R.id.txCloudView))
        // Registers this view for the state callbacks handled in onStateChange.
        mRtmpPusher?.addPusherListener(this)
    }

    /**
     * Only has an effect on the pusher after setRtmpPusher has been called, though the timer is
     * still bound.
     */
    fun bindLifeCycle(lifecycle: Lifecycle) {
        mRtmpPusher?.bindLifeCycle(lifecycle)
        this.findViewById<TimerTextView>(R.id.tv_duration)?.run {
            bindLifeCycle(lifecycle)
        }
    }
    fun startCameraPreview() {
        mRtmpPusher?.startCameraPreview()

    }
    private fun onPushStartBtnClicked() {
        updateStartBtn(true)
        this.findViewById<View>(R.id.bottomBg).ifShow{false}
        this.findViewById<TextView>(R.id.tv_cancel).ifShow{false}
        this.findViewById<AppCompatImageView>(R.id.iv_camera_control).ifShow {false}
    }

    private fun updateStartBtn(isPushing:Boolean) {
        this.findViewById<AppCompatImageView>(R.id.iv_start).isSelected = isPushing
    }

    private fun updateFlashlight() {
        // Shows the flashlight as off when no pusher is set.
        this.findViewById<AppCompatImageView>(R.id.iv_flashlight).isSelected = mRtmpPusher?.isFlashlightOpen() ?: false
    }

    private fun updateBadge(show:Boolean){
        this.findViewById<View>(R.id.iv_badge).ifShow{show}
    }

    /**
     * The confirmation dialog appears only when the context is a FragmentActivity; confirming
     * stops the push and preview, then calls clearTop on the activity manager.
     */
    private fun ifDrop(mContext: Context){
        (mContext as? FragmentActivity)?.let {
            it.createCommonDialog("确认退出","退出后，该录像取证将无法保留，是否确认退出？", onPositiveListener = {
                mRtmpPusher?.stopPusher()
                mRtmpPusher?.stopCameraPreview()
                QuActivityManager.INSTANCE.clearTop("main",false)
            }).show()
        }
    }
}
