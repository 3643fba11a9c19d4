/*
 * Control surface for a live pusher: pushing, camera preview, screen capture, camera and
 * flashlight toggles, and state listeners.
 */
package cn.dralatia.filoink.rtmp

interface IRtmpController {
    fun startPusher()

    fun stopPusher()

    fun stopCameraPreview()

    fun stopScreenCapture()

    fun startCameraPreview()

    fun startScreenCapture()

    fun switchCamera()

    fun triggerFlashlight()

    fun useFrontCamera(): Boolean

    fun isPushing(): Boolean

    fun isFlashlightOpen(): Boolean

    fun addPusherListener(li: PusherStateListener)

}
