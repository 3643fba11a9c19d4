package cn.dralatia.filoink.media_module

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.ImageView
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport.signedInUser
import cn.dralatia.filoink.AppTestSupport.texts
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.evis_module.BackendEvidence
import cn.dralatia.filoink.media_module.largeImage.WebScreenshotPreviewActivity
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaPreviewTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    @Test
    fun webScreenshotDownloadsTheRawImageThenShowsItLarge() {
        signedInUser("13811100301")
        val shot = BackendEvidence.upload("shot.png", BackendEvidence.PNG)
        val screen = open(Router.instance.build("web_screenshot_preview").with("size", "1KB")
            .with("raw_url", shot.url).with("thumbnai_url", shot.url).getIntent(app))
        assertTrue(screen is WebScreenshotPreviewActivity)
        assertEquals(listOf("查看原图 (1KB)"), texts(screen))

        screen.findViewById<View>(R.id.tv_info).performClick()
        waitUntil("large image") { screen.findViewById<View>(R.id.scale_image_view).visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.progress_bar).visibility)
        val saved = File(screen.filesDir, "web-screenshot").listFiles()!!.single()
        assertArrayEquals(BackendEvidence.PNG, saved.readBytes())
    }

    @Test
    fun picturePreviewShowsTheImageAtItsUrl() {
        signedInUser("13811100302")
        val picture = BackendEvidence.upload("picture.png", BackendEvidence.PNG)
        val screen = open(Router.instance.build("picture_preview").with("url", picture.url).getIntent(app))

        waitUntil("picture") { screen.findViewById<ImageView>(R.id.photo_view).drawable != null }
    }

    @Test
    fun imageCropReturnsTheCroppedPicture() {
        val source = File(app.cacheDir, "avatar.png").apply { writeBytes(BackendEvidence.PNG) }
        val crop = open(Router.instance.build("image_crop").with("uri", Uri.fromFile(source)).getIntent(app))
        waitUntil("picture to crop") { crop.findViewById<ImageView>(R.id.crop_image_view).drawable != null }

        crop.findViewById<View>(R.id.btn_confirm).performClick()
        waitUntil("crop result") { crop.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        val cropped = shadowOf(crop).resultIntent.getSerializableExtra("crop_image") as File
        assertEquals(16, BitmapFactory.decodeFile(cropped.path).width)
    }
}
