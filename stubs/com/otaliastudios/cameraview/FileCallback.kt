// Stand-in for CameraView's FileCallback (see CameraView.kt): the file written, or null on failure.
package com.otaliastudios.cameraview

import java.io.File

fun interface FileCallback {
    fun onFileReady(file: File?)
}
