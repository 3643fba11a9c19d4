/*
 * Callback taking a PusherStateCode value and a payload: a message String, a volume Int, or null.
 */
package cn.dralatia.filoink.rtmp

interface PusherStateListener {
    fun onStateChange(code: Int, value: Any?)
}
