// Stand-in for CameraView (com.otaliastudios:cameraview; its engine finds no camera to open under
// Robolectric, a device): a plain view whose takePicture() hands the listeners a JPEG of a blank
// frame the size of the view, as a shot would come from the camera. Called members only.
package com.otaliastudios.cameraview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import java.io.ByteArrayOutputStream

class CameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var facing: Facing = Facing.BACK
    var flash: Flash = Flash.OFF
    var playSounds: Boolean = true

    private val listeners = mutableListOf<CameraListener>()
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        setBackgroundColor(Color.BLACK)
    }

    fun addCameraListener(listener: CameraListener) {
        listeners.add(listener)
    }

    /** The real view opens and closes the camera with the owner; there is no camera to open here. */
    fun setLifecycleOwner(owner: LifecycleOwner?) {}

    fun toggleFacing(): Facing {
        facing = if (facing == Facing.BACK) Facing.FRONT else Facing.BACK
        return facing
    }

    /** The shot reaches the listeners on the main thread, as the real view posts it. */
    fun takePicture() {
        val frame = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        frame.eraseColor(Color.DKGRAY)
        val jpeg = ByteArrayOutputStream().also { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        frame.recycle()
        val result = PictureResult(jpeg)
        mainHandler.post { listeners.forEach { it.onPictureTaken(result) } }
    }
}
