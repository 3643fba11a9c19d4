/*
 * Runs a screen-recording push session to a URL supplied when the screen is routed to. Setup first
 * asks for microphone permission, and only after it is granted does the pusher get its URL,
 * lifecycle, state listener and recording view. The network and timer helpers work on the same
 * pusher. On network loss or when the time limit runs out they stop capture and pushing, and those
 * two paths and the stop-button event all end in afterPushStopped, which waits two seconds before
 * opening the completion screen. Back presses and the back view both go through a confirmation
 * dialog.
 */
package cn.dralatia.filoink.evis_module.screen.screenRecord

import android.Manifest
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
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
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.complete.EvisCompleteActivity
import cn.dralatia.filoink.evis_module.screen.screenRecord.helper.RtmpNetworkHelper
import cn.dralatia.filoink.evis_module.screen.screenRecord.helper.RtmpTimerHelper
import cn.dralatia.filoink.extensions.throttleFirstClick
import cn.dralatia.filoink.rtmp.PusherStateCode
import cn.dralatia.filoink.rtmp.PusherStateListener
import cn.dralatia.filoink.rtmp.TXRtmpPusher
import com.blankj.utilcode.util.ThreadUtils
import com.dralatia.res_lib.CommonRes

class ForensicsScreenActivity : BaseActivity() {

    override fun getLayoutRes() = R.layout.activity_forensics_screen_record2

    companion object {

        const val ARG_URl = "url"

        const val PATH = "forensics_screen_record"

        /**
         * Builds a route to this screen with the push URL attached under ARG_URl, the same key
         * initializePushView passes to parse.
         */
        fun route(rtmpUrl: String): IRouter {
            return Router.getInstance().build(PATH)
                    .with(ARG_URl, rtmpUrl)
        }
    }

    private var mRtmpNetworkHelper: RtmpNetworkHelper? = null

    private var mRtmpTimerHelper: RtmpTimerHelper? = null

    /**
     * Single pusher shared by the view, both helpers and the exit dialogs; it is internal so other
     * code in the module can reach it.
     */
    internal val mPusher: TXRtmpPusher = TXRtmpPusher()

    /**
     * Created on first use, which happens when a push session ends.
     */
    private val submitLoading: QuDialogFragment by lazy {
        createProgressDialog(this, "等待中...")
    }

    override fun initWidget() {
        // Pusher setup waits on the permission result, while the helpers below are created
        // straight away around the same pusher.
        requestPermission()

        mRtmpNetworkHelper = RtmpNetworkHelper(lifecycle, mPusher)
        // On network loss, capture and pushing are stopped first, then the error dialog is shown,
        // and its callback leads to the completion screen with isOverTime false.
        mRtmpNetworkHelper?.onNetDisconnected {
                    mPusher.stopScreenCapture()
                    mPusher.stopPusher()
                    RtmpNetworkHelper.showNetErrDialog(supportFragmentManager) {
                        afterPushStopped(false)
                    }
                }

        // The limit comes from CommonRes.getMaxScreenRtmpTime(). When it runs out, the push stops
        // and the completion screen gets isOverTime true, the only path here that passes true.
        mRtmpTimerHelper =
                RtmpTimerHelper(CommonRes.getMaxScreenRtmpTime(), lifecycle, mPusher, supportFragmentManager)
        mRtmpTimerHelper?.onTimeFinished {
                            mPusher.stopScreenCapture()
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
        // A denial offers close or retry, and retry calls this method again, so the prompt can
        // repeat until the user grants the permission or closes.
        permission(this)
                .runtime()
                .permission(listOf(Manifest.permission.RECORD_AUDIO))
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
        mPusher.rtmpUrl = parse(ARG_URl)
        mPusher.bindLifeCycle(lifecycle)
        mPusher.addPusherListener(object : PusherStateListener {
            override fun onStateChange(code: Int, value: Any?) {
                Log.d(LOG_TAG, "code: $code  value:$value")
                // Only the stop-button event ends the session here; every other code is only
                // logged.
                if (code == PusherStateCode.CMD_PUSH_STOP_BTN_CLICK) {
                    afterPushStopped(false)
                }
            }
        })
        findViewById<ForensicsScreenView>(R.id.record_view).setRtmpPusher(mPusher)
        // 返回按钮
        findViewById<ForensicsScreenView>(R.id.record_view).getBackView().throttleFirstClick {
            ifDrop()
        }
    }

    /**
     * Shows the waiting dialog, then after 2000 ms dismisses it and opens the completion screen.
     * The network and timer paths stop the pusher before calling this method.
     */
    internal fun afterPushStopped(isOverTime: Boolean) {
        // 延时2秒后进入完成页
        submitLoading.show()
        ThreadUtils.runOnUiThreadDelayed({
            submitLoading.dismiss()
            toComplete(isOverTime)
        }, 2000L)
    }

    // 请求开启权限失败
    private fun close() {
        QuActivityManager.getINSTANCE().clearTop("main", false)
    }

    /**
     * If nothing is being pushed, confirming just returns to main. While pushing, confirming stops
     * capture and pushing first. Neither branch opens the completion screen from here.
     */
    private fun ifDrop() {
        if (!mPusher.isPushing()) {
            createCommonDialog(
                    title = "确认退出",
                    message = "退出后，该录屏取证将无法保留，是否确认退出？",
                    onPositiveListener = { toMain() }
            ).show()
        } else {
            createCommonDialog(
                    title = "确认退出",
                    message = "退出后，录屏将自动结束并进行取证，是否确认退出？",
                    onPositiveListener = {
                        mPusher.stopScreenCapture()
                        mPusher.stopPusher()
                        toMain()
                    }
            ).show()
        }
    }

    private fun toMain() {
        QuActivityManager.getINSTANCE().finishAllActivityExcept("main")
    }

    private fun toComplete(isOverTime: Boolean) {
        EvisCompleteActivity.route(CategoryType.Screen, isOverTime).go(this)
    }

    // 点击全局返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Returning true consumes the back key so the activity is not finished by default, and
            // the confirmation in ifDrop decides what happens instead.
            KeyEvent.KEYCODE_BACK -> {
                ifDrop()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
