/*
 * Records the microphone and pushes it to the RTMP address passed to route, once the permission is
 * granted. initWidget asks for the permission, and only a grant calls initializePusher. That
 * method wires the pusher's state codes to the button, the wave and the timer. A push ends in one
 * of three ways: the stop button, the time limit or a network loss. Each of them calls
 * afterPushStopped, which opens the complete page two seconds later; only the time limit marks the
 * record as over time. Leaving by back or the app bar goes through ifDrop, which returns to the
 * main page without the complete page.
 */
package cn.dralatia.filoink.evis_module.audio.forensics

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
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.RuntimeDenied
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.databinding.ActivityForensicsAudio2Binding
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.complete.EvisCompleteActivity
import cn.dralatia.filoink.evis_module.screen.screenRecord.helper.RtmpNetworkHelper
import cn.dralatia.filoink.evis_module.screen.screenRecord.helper.RtmpTimerHelper
import cn.dralatia.filoink.extensions.throttleFirstClick
import cn.dralatia.filoink.rtmp.PusherStateCode
import cn.dralatia.filoink.rtmp.PusherStateListener
import cn.dralatia.filoink.rtmp.TXRtmpPusher
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.dralatia.res_lib.CommonRes

/**
 * 录音取证: pushes the microphone alone to the RTMP URL, with the wave and the elapsed time shown.
 */
class ForensicsAudioActivity : BaseActivity() {

    companion object {

        /**
         * route stores the RTMP URL under this key, and initializePusher reads it back under the
         * same key.
         */
        const val ARG_URl = "url"

        const val PATH = "forensics_audio"

        fun route(rtmpUrl: String): IRouter {
            return Router.getInstance().build(PATH)
                    .with(ARG_URl, rtmpUrl)
        }
    }

    private lateinit var binding: ActivityForensicsAudio2Binding

    private var mRtmpNetworkHelper: RtmpNetworkHelper? = null

    private var mRtmpTimerHelper: RtmpTimerHelper? = null

    /**
     * It is internal, so code outside this class in the same module can reach the pusher.
     */
    internal val mPusher: TXRtmpPusher = TXRtmpPusher()

    /**
     * The dialog is only created when afterPushStopped first needs it.
     */
    private val submitLoading: QuDialogFragment by lazy {
        createProgressDialog("等待中...")
    }

    override fun createContentView(): View {
        binding = ActivityForensicsAudio2Binding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        binding.appBar.setState(IAppbar.State(Icons.ARROW_LEFT, "录音取证"))
        binding.appBar.onBack { ifDrop() }
        binding.tvDuration.text = "00:00:00"

        // The pusher is only configured once the microphone permission is granted.
        requestPermission()

        // The network and timer helpers are set up even before the permission is answered; their
        // callbacks stop the pusher before moving on.
        mRtmpNetworkHelper = RtmpNetworkHelper(lifecycle, mPusher)
        // On a network loss the push is stopped, and the complete page follows the error dialog.
        mRtmpNetworkHelper?.onNetDisconnected {
            mPusher.stopPusher()
            RtmpNetworkHelper.showNetErrDialog(supportFragmentManager) {
                afterPushStopped(false)
            }
        }

        // The time limit comes from CommonRes.getMaxAudioRtmpTime(); reaching it counts as over
        // time on the complete page.
        mRtmpTimerHelper =
                RtmpTimerHelper(CommonRes.getMaxAudioRtmpTime(), lifecycle, mPusher, supportFragmentManager)
        mRtmpTimerHelper?.onTimeFinished {
            mPusher.stopPusher()
            afterPushStopped(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    // 检查是否有麦克风权限
    private fun requestPermission() {
        // A denial offers close, which clears back to main, or retry, which asks again, as many
        // times as the user chooses.
        permission()
                .runtime()
                .permission(listOf(Manifest.permission.RECORD_AUDIO))
                .denied(
                        RuntimeDenied(
                                onClose = { close() },
                                onRetry = { requestPermission() }
                        )
                )
                .granted {
                    initializePusher()
                }
                .start()
    }

    // 初始化推流: audio only
    private fun initializePusher() {
        // The URL must be set before startPusher, which only the start button calls, and that
        // button is wired just below.
        mPusher.rtmpUrl = parse(ARG_URl)
        mPusher.applyConfig { it.apply { enablePureAudioPush(true) } }
        // The pusher and the timer text follow the activity's lifecycle; the timer stops itself on
        // destroy.
        mPusher.bindLifeCycle(lifecycle)
        binding.tvDuration.bindLifeCycle(lifecycle)
        mPusher.addPusherListener(object : PusherStateListener {
            override fun onStateChange(code: Int, value: Any?) {
                Log.d(LOG_TAG, "code: $code  value:$value")
                when (code) {
                    PusherStateCode.CONNECT_SUCCEED -> updateRecord(true)
                    PusherStateCode.PUSH_STOPPED -> updateRecord(false)
                    // The volume value is cast to Int, so this code expects the pusher to send
                    // volumes as Int.
                    PusherStateCode.VOLUME_CHANGE -> binding.waveView.onVolumeReceive(value as Int)
                    // A start error without a String message shows the default text "启动失败".
                    PusherStateCode.PUSH_START_ERR -> ToastUtils.showShort((value as? String) ?: "启动失败")
                    // the user ended the recording
                    PusherStateCode.CMD_PUSH_STOP_BTN_CLICK -> afterPushStopped(false)
                }
            }
        })
        // The button toggles the push, and nothing happens while the network is down.
        binding.btnStart.throttleFirstClick {
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(R.string.net_work_error_please_retry)
                return@throttleFirstClick
            }
            if (!mPusher.isPushing()) {
                mPusher.startPusher()
            } else {
                mPusher.stopPusher()
                // Stopping from the button sends CMD_PUSH_STOP_BTN_CLICK itself, so the listener
                // calls afterPushStopped(false); the network and timer paths call afterPushStopped
                // directly.
                mPusher.onPusherStateChange(PusherStateCode.CMD_PUSH_STOP_BTN_CLICK, null)
            }
        }
    }

    /**
     * The icon, the wave animation and the elapsed time all follow the pusher's connect and stop
     * events, not the button tap.
     */
    private fun updateRecord(isPushing: Boolean) {
        binding.btnStart.setImageResource(
                if (isPushing) R.drawable.sel_fl_audio_btn_pause else R.drawable.sel_fl_audio_btn_start
        )
        binding.waveView.setPlayState(isPushing)
        if (isPushing) binding.tvDuration.startTimer() else binding.tvDuration.stopTimer()
    }

    /**
     * Shows the loading dialog and opens the complete page after 2000 ms.
     */
    internal fun afterPushStopped(isOverTime: Boolean) {
        // 延时2秒后进入完成页
        submitLoading.show()
        // The complete page opens when the delay ends, even if the activity has been left by then.
        ThreadUtils.runOnUiThreadDelayed({
            submitLoading.dismiss()
            toComplete(isOverTime)
        }, 2000L)
    }

    // 请求开启权限失败
    private fun close() {
        // Clears the stack back to the "main" page.
        QuActivityManager.INSTANCE.clearTop("main", false)
    }

    /**
     * The warning text depends on whether a push is running; when it is, the push is stopped
     * before leaving.
     */
    private fun ifDrop() {
        if (!mPusher.isPushing()) {
            createCommonDialog("确认退出", "退出后，该录音取证将无法保留，是否确认退出？",
                    onPositiveListener = { toMain() }
            ).show()
        } else {
            createCommonDialog("确认退出", "退出后，录音将自动结束并进行取证，是否确认退出？",
                    onPositiveListener = {
                        mPusher.stopPusher()
                        toMain()
                    }
            ).show()
        }
    }

    private fun toMain() {
        // Every activity except "main" is finished, so the user lands on the main page.
        QuActivityManager.INSTANCE.finishAllActivityExcept("main")
    }

    private fun toComplete(isOverTime: Boolean) {
        // The category is always Audio here; isOverTime is true only when the time limit ended the
        // push.
        EvisCompleteActivity.route(CategoryType.Audio, isOverTime).go(this)
    }

    // 点击全局返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed and only opens the exit dialog; other keys keep their default handling.
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                ifDrop()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
