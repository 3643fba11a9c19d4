/*
 * State for the crop screen: the saved crop file, the async status of the crop-and-save request
 * that the activity observes, and a bitmap load status.
 */
package cn.dralatia.filoink.media_module.imageCrop

import android.graphics.Bitmap
import cn.dralatia.android.mvvmlite.Async
import cn.dralatia.android.mvvmlite.IState
import java.io.File

internal data class ImageCropState(
        val file: File? = null,
        val cropRequest: Async<File> = Async.Uninitialized,
        val loadRequest: Async<Bitmap> = Async.Uninitialized
) : IState
