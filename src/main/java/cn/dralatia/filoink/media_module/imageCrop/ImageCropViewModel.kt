/*
 * Takes the CropImageView's cropped bitmap, saves it through ImageCropRepository, and copies each
 * Async step of that save into ImageCropState.
 */
package cn.dralatia.filoink.media_module.imageCrop

import cn.dralatia.android.mvvmlite.BaseViewModel
import cn.dralatia.android.utillib.io2main
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File

internal class ImageCropViewModel : BaseViewModel<ImageCropState>(ImageCropState()) {

    private val repository = ImageCropRepository()

    fun cropImage(target: CropImageView) {
        // Each call creates a new, uniquely named file in the cache directory, so repeated
        // confirms do not overwrite an earlier crop.
        val file = File.createTempFile("_crop_image_", ".jpg", target.context.cacheDir)
        repository.saveToLocal(target.croppedImage, file).io2main().execute {
            copy(file = it(), cropRequest = it)
        }
    }
}
