// Stand-in for BGAQRCode's ZXingView (not served by any registry): the QRCodeView that decodes with
// zxing core's MultiFormatReader (served), for the formats setType() chose.
package cn.bingoogolapple.qrcode.zxing

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import cn.bingoogolapple.qrcode.core.BarcodeType
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.ReaderException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer
import java.util.EnumMap

class ZXingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : QRCodeView(context, attrs, defStyleAttr) {

    private val reader = MultiFormatReader()

    init {
        setType(BarcodeType.ALL, null)
    }

    /** ALL: every format; CUSTOM: the formats in hintMap. hintMap's other hints apply to both. */
    fun setType(barcodeType: BarcodeType, hintMap: Map<DecodeHintType, Any>?) {
        val hints = EnumMap<DecodeHintType, Any>(DecodeHintType::class.java)
        hints[DecodeHintType.TRY_HARDER] = true
        hints[DecodeHintType.CHARACTER_SET] = "utf-8"
        if (barcodeType == BarcodeType.ALL) hints[DecodeHintType.POSSIBLE_FORMATS] = BarcodeFormat.values().toList()
        hintMap?.let { hints.putAll(it) }
        reader.setHints(hints)
    }

    override fun processBitmapData(bitmap: Bitmap): String? {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val source = RGBLuminanceSource(width, height, pixels)
        // The hybrid binarizer suits most photos; the global one catches some low-contrast codes.
        for (binary in listOf(BinaryBitmap(HybridBinarizer(source)), BinaryBitmap(GlobalHistogramBinarizer(source)))) {
            try {
                return reader.decodeWithState(binary).text
            } catch (e: ReaderException) {
                // not found here; try the next binarizer
            } finally {
                reader.reset()
            }
        }
        return null
    }
}
