/*
 * Crop screen that loads the image at the "uri" argument into a CropImageView and, on confirm,
 * asks ImageCropViewModel to save the current crop. It subscribes to the view model's cropRequest
 * and, on success, finishes with RESULT_OK and the saved file as the "crop_image" extra. The
 * cancel button and the back key both finish with RESULT_CANCELED and add no extras.
 */
package cn.dralatia.filoink.media_module.imageCrop

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import cn.dralatia.android.mvvmlite.MVVMBaseActivity
import cn.dralatia.android.mvvmlite.activityViewModel
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.qurouter.setResultThenFinish
import cn.dralatia.filoink.media_module.R
import com.theartofdev.edmodo.cropper.CropImageView

internal class ImageCropActivity: MVVMBaseActivity() {

    /**
     * Created on first access and scoped to this activity.
     */
    private val viewModel: ImageCropViewModel by lazy { activityViewModel(ImageCropViewModel::class.java) }

    private var uri: Uri = Uri.EMPTY

    override fun provideLayoutId() = R.layout.activity_image_crop

    override fun initComponents(savedInstanceState: Bundle?) {
        findViewById<AppCompatImageView>(R.id.btn_cancel)
                .setOnClickListener {
                    setResultThenFinish(Activity.RESULT_CANCELED) { }
                }

        findViewById<AppCompatImageView>(R.id.btn_confirm)
                .setOnClickListener {
                    viewModel.cropImage(findViewById<CropImageView>(R.id.crop_image_view))
                }
    }

    override fun initState(savedInstanceState: Bundle?) {
        // The image loads asynchronously, so the crop view may be empty for a moment after this
        // returns.
        findViewById<CropImageView>(R.id.crop_image_view).setImageUriAsync(intent.parse<Uri>("uri"))
    }

    override fun observeVM(savedInstanceState: Bundle?) {
        viewModel.asyncSubscribe(
            this,
            ImageCropState::cropRequest,
            success = { file ->
                setResultThenFinish(Activity.RESULT_OK) {
                    // Callers read the saved cropped JPEG file from this "crop_image" extra.
                    putExtra("crop_image", file)
                }
            }
        )
    }

    override fun onBackPressed() {
        setResultThenFinish(Activity.RESULT_CANCELED) { }
    }
}
