package cn.dralatia.filoink.evis_module.notarize.signature.qrScan

import cn.bingoogolapple.qrcode.core.QRCodeView

/**
 * Adapts the scanner's delegate interface to two optional callbacks, set with chained builder
 * methods. A null scan result is dropped, brightness changes are ignored, and a camera-open error
 * goes to the fail callback.
 */
class QRScanHandler: QRCodeView.Delegate{
    private var successCallback: ((String) -> Unit)? = null
    override fun onScanQRCodeSuccess(result: String?) {
        result?.let {
            successCallback?.invoke(it)
        }
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {

    }
    private var onFailCallback: (() -> Unit)? = null
    override fun onScanQRCodeOpenCameraError() {
        onFailCallback?.invoke()
    }
    /**
     * Returns `this` so the setters chain before the handler is passed to `setDelegate`.
     */
    fun onScanSuccess(callback: (String) -> Unit): QRScanHandler {
        successCallback = callback
        return this
    }
    fun onFail(failCallback: () -> Unit): QRScanHandler{
        onFailCallback = failCallback
        return this
    }


}
