// Stand-in for CameraView's CameraListener (see CameraView.kt): the one callback the app overrides.
package com.otaliastudios.cameraview

abstract class CameraListener {
    open fun onPictureTaken(result: PictureResult) {}
}
