/*
 * Runs a video recording session that pushes the camera over RTMP to the URL given by route(). The
 * preview is set up only after the camera and microphone permissions are granted. Three events end
 * a push: a network loss, the timer reaching its limit and the pusher's own stop button. Each of
 * them passes through afterPushStopped to the complete page, and only the time limit marks the
 * evidence as over time. The back key instead asks for confirmation and returns to the main screen
 * without the complete page.
 */
package cn.dralatia.filoink.evis_module.video.videoRecord

import android.Manifest
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import cn.dralatia.android.qupermission.permission
import cn.dralatia.android.qurouter.IRouter
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.filoink.baselib.RuntimeDenied
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.databinding.ActivityForensicsVideoRecord2Binding
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.complete.EvisCompleteActivity
import cn.dralatia.filoink.evis_module.screen.screenRecord.helper.RtmpNetworkHelper
import cn.dralatia.filoink.evis_module.screen.screenRecord.helper.RtmpTimerHelper
import cn.dralatia.filoink.rtmp.PusherStateCode
import cn.dralatia.filoink.rtmp.PusherStateListener
import cn.dralatia.filoink.rtmp.TXRtmpPusher
import com.blankj.utilcode.util.ThreadUtils
import com.dralatia.res_lib.CommonRes

/**
 * 录像取证: the camera preview and its controls are ForensicsVideoPushView; this screen asks for
 * the permissions, times the push and ends it.
 */
class ForensicsVideoRecordActivity : BaseActivity() {

    companion object {

        /**
         * Extra key that route() uses for the push URL; initializePushView reads the URL back
         * under the same key.
         */
        const val ARG_URl = "url"

        const val PATH = "forensics_video_record"

        fun route(rtmpUrl: String): IRouter {
            return Router.getInstance().build(PATH)
                    .with(ARG_URl, rtmpUrl)
        }
    }

    private lateinit var binding: ActivityForensicsVideoRecord2Binding

    private var mRtmpNetworkHelper: RtmpNetworkHelper? = null

    private var mRtmpTimerHelper: RtmpTimerHelper? = null

    /**
     * One pusher instance is shared by the push view, the network helper and the timer helper, so
     * all of them stop and query the same stream.
     */
    internal val mPusher: TXRtmpPusher = TXRtmpPusher()

    /**
     * Built lazily, so the dialog is created only when a push first stops.
     */
    private val submitLoading: QuDialogFragment by lazy {
        createProgressDialog("等待中...")
    }

    override fun createContentView(): View {
        binding = ActivityForensicsVideoRecord2Binding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        // The preview starts only once the camera and microphone permissions are granted.
        requestPermission()

        // The helper is given the lifecycle and the pusher; only the disconnect callback is set
        // here.
        mRtmpNetworkHelper = RtmpNetworkHelper(lifecycle, mPusher)
        // On a network loss the push and preview are stopped, and the complete page follows the
        // error dialog.
        mRtmpNetworkHelper?.onNetDisconnected {
            // The preview is stopped before the push in every stop path of this screen.
            mPusher.stopCameraPreview()
            mPusher.stopPusher()
            RtmpNetworkHelper.showNetErrDialog(supportFragmentManager) {
                afterPushStopped(false)
            }
        }

        // The limit comes from CommonRes.getMaxVideoRtmpTime(), and the helper is also given the
        // fragment manager.
        mRtmpTimerHelper =
                RtmpTimerHelper(CommonRes.getMaxVideoRtmpTime(), lifecycle, mPusher, supportFragmentManager)
        mRtmpTimerHelper?.onTimeFinished {
            mPusher.stopCameraPreview()
            mPusher.stopPusher()
            // Passing true means the complete page receives isOverTime = true; the other stop
            // paths pass false.
            afterPushStopped(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    // 检查是否有摄像头和麦克风权限
    private fun requestPermission() {
        // On a denial the user can close, which clears the stack back to "main", or retry, which
        // runs this whole request again. The granted branch therefore may run only after several
        // attempts.
        permission()
                .runtime()
                .permission(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))
                .denied(
                        RuntimeDenied(
                                onClose = { close() },
                                onRetry = { requestPermission() }
                        )
                )
                .granted {
                    initializePushView()
                }
                .start()
    }

    // 初始化推流
    private fun initializePushView() {
        // Set before the view is given the pusher, so the preview starts with the URL already in
        // place.
        mPusher.rtmpUrl = parse(ARG_URl)
        mPusher.addPusherListener(object : PusherStateListener {
            override fun onStateChange(code: Int, value: Any?) {
                // Every state code is logged, but only the stop-button code moves the screen on.
                Log.d(LOG_TAG, "code: $code  value:$value")
                // the user ended the recording with the stop button
                if (code == PusherStateCode.CMD_PUSH_STOP_BTN_CLICK) {
                    afterPushStopped(false)
                }
            }
        })
        // Order matters: the view needs the pusher before it binds to the lifecycle and starts the
        // preview.
        binding.pusherView.setRtmpPusher(mPusher)
        binding.pusherView.bindLifeCycle(lifecycle)
        binding.pusherView.startCameraPreview()
    }

    /**
     * Shows the loading dialog and opens the complete page after 2000 ms.
     */
    internal fun afterPushStopped(isOverTime: Boolean) {
        // 延时2秒后进入完成页
        submitLoading.show()
        // After 2000 ms the loader is dismissed and then the complete page is opened.
        ThreadUtils.runOnUiThreadDelayed({
            submitLoading.dismiss()
            toComplete(isOverTime)
        }, 2000L)
    }

    // 请求开启权限失败
    private fun close() {
        // Clears the screens above "main"; the false flag is passed through as given.
        QuActivityManager.INSTANCE.clearTop("main", false)
    }

    private fun ifDrop() {
        // If nothing is being pushed, nothing is kept, so leaving simply returns to main. If a
        // push is running, it is stopped first, and then the screen still returns to main rather
        // than to the complete page.
        if (!mPusher.isPushing()) {
            createCommonDialog("确认退出", "退出后，该录像取证将无法保留，是否确认退出？",
                    onPositiveListener = { toMain() }
            ).show()
        } else {
            createCommonDialog("确认退出", "退出后，录像将自动结束并进行取证，是否确认退出？",
                    onPositiveListener = {
                        mPusher.stopCameraPreview()
                        mPusher.stopPusher()
                        toMain()
                    }
            ).show()
        }
    }

    private fun toMain() {
        QuActivityManager.INSTANCE.finishAllActivityExcept("main")
    }

    private fun toComplete(isOverTime: Boolean) {
        EvisCompleteActivity.route(CategoryType.Video, isOverTime).go(this)
    }

    // 点击全局返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the activity is not finished by default; only
        // the dialog's positive button leaves. Other keys keep the default handling.
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                ifDrop()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
