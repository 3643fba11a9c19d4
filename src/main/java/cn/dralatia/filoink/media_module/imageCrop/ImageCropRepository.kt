/*
 * Writes a bitmap to a file as a JPEG at quality 100, wrapped in an RxJava Single that emits the
 * file on success or the thrown error on failure. The write runs only when the Single is
 * subscribed.
 */
package cn.dralatia.filoink.media_module.imageCrop

import android.graphics.Bitmap
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream

internal class ImageCropRepository {

    fun saveToLocal(bitmap: Bitmap, file: File) = Single.create<File> { emitter ->
        try {
            val fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
            emitter.onSuccess(file)
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }
}
