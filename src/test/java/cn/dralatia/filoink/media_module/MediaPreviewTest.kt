/*
 * Opens the picture preview and image crop screens through their router routes and checks that
 * each one loads its image. For the crop screen it also checks the result it returns. open()
 * starts whichever activity class the router wrote into the intent's component, so the tests never
 * name the activity classes. The preview reads a picture uploaded through BackendEvidence by its
 * URL. The crop screen reads a PNG written to the app's cache and passed as a file Uri.
 */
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
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.evis_module.BackendEvidence
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaPreviewTest : AppTest() {

    /**
     * This is a getter, so the application is fetched again on every use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The cast from Class.forName cannot be checked, hence the suppression; component!! throws if
     * the router built an intent without an explicit component.
     */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    @Test
    fun picturePreviewShowsTheImageAtItsUrl() {
        signedInUser("13811100302")
        val picture = BackendEvidence.upload("picture.png", BackendEvidence.PNG)
        val screen = open(Router.instance.build("picture_preview").with("url", picture.url).getIntent(app))

        // A non-null drawable is the sign that the image at the URL has been fetched and decoded.
        waitUntil("picture") { screen.findViewById<ImageView>(R.id.photo_view).drawable != null }
    }

    @Test
    fun imageCropReturnsTheCroppedPicture() {
        val source = File(app.cacheDir, "avatar.png").apply { writeBytes(BackendEvidence.PNG) }
        val crop = open(Router.instance.build("image_crop").with("uri", Uri.fromFile(source)).getIntent(app))
        waitUntil("picture to crop") { crop.findViewById<ImageView>(R.id.crop_image_view).drawable != null }

        crop.findViewById<View>(R.id.btn_confirm).performClick()
        // The test waits for finishing because the result is read only after the screen has set it
        // and closed.
        waitUntil("crop result") { crop.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        val cropped = shadowOf(crop).resultIntent.getSerializableExtra("crop_image") as File
        // BitmapFactory.decodeFile returns null for a file it cannot decode, so a bad result file
        // throws here rather than failing the assertion.
        assertEquals(16, BitmapFactory.decodeFile(cropped.path).width)
    }
}
