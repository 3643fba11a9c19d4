// Stand-in for BGAQRCode's QRCodeView (not served by any registry): the scanner view and its
// Delegate. There is no camera here (a device part): the preview is a plain dark view, startSpot()
// only arms the scanner, and images come in through decodeQRCode(bitmap or file path); a decoded
// text goes to Delegate.onScanQRCodeSuccess. The decoding itself is the subclass's (ZXingView).
package cn.bingoogolapple.qrcode.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class QRCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Delegate {
        fun onScanQRCodeSuccess(result: String?)
        fun onCameraAmbientBrightnessChanged(isDark: Boolean)
        fun onScanQRCodeOpenCameraError()
    }

    private var scanDelegate: Delegate? = null

    /** True between startSpot() and stopSpot()/onDestroy(). */
    var isSpotting = false
        private set

    init {
        setBackgroundColor(Color.BLACK)
    }

    fun setDelegate(delegate: Delegate?) {
        scanDelegate = delegate
    }

    fun startSpot() {
        isSpotting = true
    }

    fun stopSpot() {
        isSpotting = false
    }

    /** There is no camera to close here, so this stops spotting; startSpot() arms it again. */
    fun stopCamera() = stopSpot()

    fun onDestroy() {
        stopSpot()
        scanDelegate = null
    }

    /** Decodes the image and reports the text, or null when it holds no code. */
    fun decodeQRCode(bitmap: Bitmap?) {
        // Called synchronously here, before this returns; the real view decodes in a background
        // task and reports afterwards.
        scanDelegate?.onScanQRCodeSuccess(bitmap?.let { processBitmapData(it) })
    }

    fun decodeQRCode(picturePath: String) = decodeQRCode(BitmapFactory.decodeFile(picturePath))

    /** The code's text, or null. */
    protected abstract fun processBitmapData(bitmap: Bitmap): String?
}
