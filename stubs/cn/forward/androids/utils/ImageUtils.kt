// Stand-in for androids' ImageUtils (not served by any registry): the rotation a JPEG's EXIF
// orientation asks for.
package cn.forward.androids.utils

import android.media.ExifInterface
import java.io.IOException

object ImageUtils {
    /** 0, 90, 180 or 270 degrees; 0 when the file has no readable orientation. */
    @JvmStatic
    fun getBitmapExifRotate(path: String): Int {
        val orientation = try {
            ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } catch (e: IOException) {
            ExifInterface.ORIENTATION_NORMAL
        }
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }
}
