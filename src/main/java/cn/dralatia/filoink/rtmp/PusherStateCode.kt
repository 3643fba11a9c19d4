/*
 * Integer codes passed as the code argument of PusherStateListener.onStateChange; TXRtmpPusher
 * maps its SDK events onto them.
 */
package cn.dralatia.filoink.rtmp

object PusherStateCode {
    const val IDLE = -1
    /**
     * 启动成功*/
    const val PUSH_START_SUCC = 100
    /**
     * 启动失败*/
    const val PUSH_START_ERR = -100

    /**
     * 连接建立成功*/
    const val CONNECT_SUCCEED = 1
    /**
     * 开始推流*/
    const val PUSH_BEGIN = 2
    /**
     * 推流停止*/
    const val PUSH_STOPPED = 3
    /**
     * 打开摄像头成功*/
    const val OPEN_CAMERA_SUCCEED = 4
    /**
     * 录屏启动成功*/
    const val SCREEN_CAPTURE_SUCCEED = 5
    /**
     * 录屏启动失败*/
    const val SCREEN_CAPTURE_FAILED = 6

    /**
     * Its value is the Int volume from the pusher's evaluation listener.
     */
    const val VOLUME_CHANGE = 7

    /**
     * Sent for SDK events -1307, 3004 and 3005.
     */
    const val NEED_STOP_PUSH_ERROR = 10001

    const val CMD_PUSH_STOP_BTN_CLICK = -100001
}
