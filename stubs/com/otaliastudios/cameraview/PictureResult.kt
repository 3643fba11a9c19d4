// Stand-in for CameraView's PictureResult (see CameraView.kt): the shot's JPEG bytes, written to a
// file as the real one does: off the main thread, the callback on it.
package com.otaliastudios.cameraview

import android.os.Handler
import android.os.Looper
import java.io.File

class PictureResult(val data: ByteArray) {

    fun toFile(file: File, callback: FileCallback) {
        val mainHandler = Handler(Looper.getMainLooper())
        Thread {
            val written = try {
                file.writeBytes(data)
                file
            } catch (e: Exception) {
                null
            }
            mainHandler.post { callback.onFileReady(written) }
        }.start()
    }
}
