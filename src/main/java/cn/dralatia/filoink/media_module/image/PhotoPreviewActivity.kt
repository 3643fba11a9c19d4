/*
 * Full-screen picture preview that reads the "url" route argument and loads it into a zoomable
 * PhotoView through QuImageLoader. The back button closes the top activity through
 * QuActivityManager.
 */
package cn.dralatia.filoink.media_module.image

import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.imageloader.QuImageLoader
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.media_module.R
import com.github.chrisbanes.photoview.PhotoView
import androidx.appcompat.widget.AppCompatImageView

internal class PhotoPreviewActivity: BaseActivity() {

    companion object {
        const val PATH = "picture_preview"
    }

    override fun getLayoutRes() = R.layout.activity_image_preview

    override fun initWidget() {
        findViewById<AppCompatImageView>(R.id.btn_back)
            .setOnClickListener { QuActivityManager.INSTANCE.finishActivity() }
        // The key "url" must match the extra name the caller routes with.
        val url = parse<String>("url")
        QuImageLoader.Builder(this)
            .setTarget(findViewById<PhotoView>(R.id.photo_view))
            .create()
            .load(url)
    }
}
