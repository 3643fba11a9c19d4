/*
 * Merges two kinds of trouble during a push into one callback: the network dropping while the
 * pusher is pushing, and the pusher reporting NEED_STOP_PUSH_ERROR. On construction it subscribes
 * itself to the lifecycle, to network status changes and to the pusher. On ON_DESTROY it stops
 * listening for network changes and drops the callback. showNetErrDialog offers a matching alert
 * for callers to show.
 */
package cn.dralatia.filoink.evis_module.screen.screenRecord.helper

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import cn.dralatia.android.quuikit.dialog.QuDialog
import cn.dralatia.android.quuikit.dialog.createAlertDialog
import cn.dralatia.filoink.rtmp.PusherStateCode
import cn.dralatia.filoink.rtmp.PusherStateListener
import cn.dralatia.filoink.rtmp.TXRtmpPusher

import com.blankj.utilcode.util.NetworkUtils

class RtmpNetworkHelper(
    lifecycle: Lifecycle,
    private val mRtmpPusher: TXRtmpPusher
) : NetworkUtils.OnNetworkStatusChangedListener, LifecycleObserver, PusherStateListener {

    init {
        lifecycle.addObserver(this)
        NetworkUtils.registerNetworkStatusChangedListener(this)
        mRtmpPusher.addPusherListener(this)
    }

    private var mOnNetDisconnected: (() -> Unit)? = null

    override fun onConnected(networkType: NetworkUtils.NetworkType?) {

    }

    /**
     * A disconnect while not pushing is ignored, so the callback fires only when a live push is
     * affected.
     */
    override fun onDisconnected() {
        if (mRtmpPusher.isPushing()) {
            mOnNetDisconnected?.invoke()
        }
    }

    /**
     * A new callback replaces the previous one; with none set, both triggers do nothing.
     */
    fun onNetDisconnected(li: () -> Unit) {
        mOnNetDisconnected = li
    }

    override fun onStateChange(code: Int, value: Any?) {
        if (code == PusherStateCode.NEED_STOP_PUSH_ERROR) {
            mOnNetDisconnected?.invoke()
        }
    }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    NetworkUtils.unregisterNetworkStatusChangedListener(this)
    mOnNetDisconnected = null
  }

    companion object {
        fun showNetErrDialog(fm: FragmentManager, li: (QuDialog) -> Unit) {
            fm.createAlertDialog(
                "取证结束",
                "您的网络异常，为保证电子证据完整性，已为您自动结束取证",
                "我知道了",
                li
            ).show()
        }
    }
}
