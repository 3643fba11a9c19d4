/*
 * Wraps a TXLivePusher as an IRtmpController and translates SDK push events and volume reports
 * into PusherStateCode values for the registered listeners. init creates the pusher on the
 * application context with the back camera and the flashlight off. Callers set rtmpUrl, and the
 * video view for preview, before the start calls. bindLifeCycle ties teardown to ON_DESTROY.
 * Pushing counts as active only once the SDK has reported a connect or a push-begin event.
 */
package cn.dralatia.filoink.rtmp

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.dralatia.filoink.rtmp.PusherStateCode.CONNECT_SUCCEED
import cn.dralatia.filoink.rtmp.PusherStateCode.NEED_STOP_PUSH_ERROR
import cn.dralatia.filoink.rtmp.PusherStateCode.OPEN_CAMERA_SUCCEED
import cn.dralatia.filoink.rtmp.PusherStateCode.PUSH_BEGIN
import cn.dralatia.filoink.rtmp.PusherStateCode.PUSH_START_ERR
import cn.dralatia.filoink.rtmp.PusherStateCode.PUSH_STOPPED
import cn.dralatia.filoink.rtmp.PusherStateCode.SCREEN_CAPTURE_FAILED
import cn.dralatia.filoink.rtmp.PusherStateCode.SCREEN_CAPTURE_SUCCEED
import cn.dralatia.filoink.rtmp.PusherStateCode.VOLUME_CHANGE
import com.blankj.utilcode.util.Utils
import com.tencent.rtmp.ITXLivePushListener
import com.tencent.rtmp.TXLivePushConfig
import com.tencent.rtmp.TXLivePusher
import com.tencent.rtmp.ui.TXCloudVideoView

class TXRtmpPusher : IRtmpController, ITXLivePushListener, LifecycleObserver {

    private val txLivePusher: TXLivePusher
    private var txCloudVideoView: TXCloudVideoView? = null
    private val stateChangeNotifierList: MutableList<PusherStateListener> = mutableListOf()
    private var flashLight = false
    /**
     * startPusher passes this to the SDK as it stands.
     */
    var rtmpUrl = ""
    /**
     * Set true by events 1001 and 1002 and false only in stopPusher; isPushing needs it together
     * with the SDK's own flag.
     */
    private var hasPushBegin = false

    init {
        txLivePusher = TXLivePusher(Utils.getApp())
        txLivePusher.apply {
            setPushListener(this@TXRtmpPusher)
            enableAudioVolumeEvaluation(100)
            // Each report goes to listeners as VOLUME_CHANGE with the Int volume.
            setAudioVolumeEvaluationListener(object : TXLivePusher.ITXAudioVolumeEvaluationListener {
                override fun onAudioVolumeEvaluationNotify(volume: Int) {
                    onPusherStateChange(VOLUME_CHANGE, volume)
                }
            })

            // The config is read, changed in place and assigned back so the pusher applies it.
            config = config.apply {
                setFrontCamera(false)
            }
            turnOnFlashLight(flashLight)
        }
    }


    fun getTxCloudVideoView(): TXCloudVideoView? {
        return txCloudVideoView
    }

    fun setTxCloudVideoView(txCloudVideoView: TXCloudVideoView?) {
        this.txCloudVideoView = txCloudVideoView
    }


    /**
     * The reducer receives the current config, and whatever it returns becomes the new config.
     */
    fun applyConfig(reducer: (config: TXLivePushConfig) -> TXLivePushConfig) {
        txLivePusher.config = reducer(txLivePusher.config)
    }

    override fun startPusher() {
        // This guard passes only after the SDK has reported a start, so a repeated call while
        // connecting still reaches startPusher.
        if (isPushing()) {
            return
        }
        val code = txLivePusher.startPusher(rtmpUrl)
        Log.d("TXRtmpPusher", "startPusher code $code")
        // Only -5 and -1 produce PUSH_START_ERR here; other return codes send nothing, and success
        // arrives later through onPushEvent.
        if (code == CODE_LICENSE_INVALID) {
            onPusherStateChange(PUSH_START_ERR, "校验失败")
        } else if (code == CODE_FAILED) {
            onPusherStateChange(PUSH_START_ERR, "启动失败")
        }
    }

    override fun stopPusher() {
        // Resetting the flag makes isPushing false at once; PUSH_STOPPED is sent on every call,
        // even when nothing was pushing.
        hasPushBegin = false
        txLivePusher.stopPusher()
        onPusherStateChange(PUSH_STOPPED, null)
    }

    override fun stopCameraPreview() {
        txLivePusher.stopCameraPreview(false)
    }

    override fun stopScreenCapture() {
        txLivePusher.stopScreenCapture()
    }

    override fun startCameraPreview() {
        txLivePusher.startCameraPreview(txCloudVideoView)
    }

    override fun startScreenCapture() {
        txLivePusher.startScreenCapture()
    }

    override fun switchCamera() {
        txLivePusher.switchCamera()
    }

    override fun triggerFlashlight() {
        // isFlashlightOpen reports this local flag, not a state read back from the SDK.
        flashLight = !flashLight
        txLivePusher.turnOnFlashLight(flashLight)
    }

    override fun isPushing(): Boolean {
        return txLivePusher.isPushing && hasPushBegin
    }

    override fun useFrontCamera(): Boolean {
        return false
    }

    override fun isFlashlightOpen(): Boolean {
        return flashLight
    }


    override fun addPusherListener(li: PusherStateListener) {
        // A listener equal to one already registered is ignored, so each listener gets every event
        // once.
        if (stateChangeNotifierList.contains(li)) {
            return
        }
        stateChangeNotifierList.add(li)
    }

    fun onPusherStateChange(code: Int, value: Any?) {
        // Notifies listeners in the order they were registered.
        stateChangeNotifierList.forEach { it.onStateChange(code, value) }
    }

    override fun onNetStatus(p0: Bundle?) {

    }

    override fun onPushEvent(event: Int, p1: Bundle?) {
        // SDK event numbers that are not listed are dropped without notice.
        when (event) {
            1003 // 打开摄像头成功
            -> onPusherStateChange(OPEN_CAMERA_SUCCEED, "启动摄像头成功")
            1001 // 已经连接服务器
            -> {
                hasPushBegin = true
                onPusherStateChange(CONNECT_SUCCEED, "连接成功")
            }
            1002 // 已经连接服务器，开始推流
            -> {
                hasPushBegin = true
                onPusherStateChange(PUSH_BEGIN, "开始推流")
            }
            1004 // 打开屏幕成功
            -> onPusherStateChange(SCREEN_CAPTURE_SUCCEED, "录屏启动成功")
            -1308 // 打开屏幕失败
            -> onPusherStateChange(SCREEN_CAPTURE_FAILED, "录屏启动失败")

            -1307, 3004, 3005
            -> onPusherStateChange(NEED_STOP_PUSH_ERROR, "停止录屏")
        }
    }

    fun bindLifeCycle(lifecycle: Lifecycle) {
        // When that lifecycle reaches ON_DESTROY, onDestroy below runs.
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Listeners are cleared first, so the PUSH_STOPPED that stopPusher sends reaches no one.
        // If stopCameraPreview throws, stopScreenCapture is skipped and the error is only printed.
        clearListener()
        stopPusher()
        try {
            stopCameraPreview()
            stopScreenCapture()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun clearListener() {
        stateChangeNotifierList.clear()
    }

    companion object {
        private const val CODE_SUCCEED = 0
        private const val CODE_FAILED = -1
        private const val CODE_LICENSE_INVALID = -5
    }
}
