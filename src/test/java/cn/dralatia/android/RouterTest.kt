/*
 * Drives the app's router under Robolectric. Each test builds a route and goes from a bare host
 * activity or from the application, then reads the result from that context's queue of started
 * intents. Keys of both modules resolve to activity intents that carry their extras, and an
 * unknown key throws. A web address becomes a view intent. Interceptors added to a route run in
 * order, ahead of the shared loggers. For goForResult, the started intent is replayed as a real
 * activity, and its result is handed back to the host by hand.
 */
package cn.dralatia.android

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.android.qurouter.RouteInterceptor
import cn.dralatia.android.qurouter.RouteResponse
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport.idleFor
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.account_module.AuthInfoInterceptor
import cn.dralatia.filoink.account_module.aboutUs.AboutUsActivity
import cn.dralatia.filoink.account_module.auth.startAuth.StartAuthActivity
import cn.dralatia.filoink.media_module.R
import com.theartofdev.edmodo.cropper.CropImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The router as BaseApp starts it: the route tables of "app" and "media_module", their interceptors. */
@RunWith(RobolectricTestRunner::class)
class RouterTest : AppTest() {

    /**
     * A plain activity with no route of its own. Each test takes a fresh one, so its queue of
     * started intents holds only what that test's routes started.
     */
    private fun host(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Builds the activity class the router put in the intent and runs it to resumed, so its screen
     * can be driven. It throws if the intent has no component or names a class that is not an
     * Activity.
     */
    private fun started(intent: Intent): Activity = Robolectric.buildActivity(
        Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent
    ).setup().get()

    @Test
    fun keysOfBothModulesReachTheirActivitiesWithTheExtras() {
        val host = host()
        // Extras keep their type through with(): the Int 3 is read back with getIntExtra, where
        // the default 0 would show it was lost.
        Router.instance.build("account/aboutUs").with("arg_id", "e1").with("count", 3).go(host)
        val about = shadowOf(host).nextStartedActivity
        assertEquals(AboutUsActivity::class.java.name, about.component!!.className)
        assertEquals("e1", about.getStringExtra("arg_id"))
        assertEquals(3, about.getIntExtra("count", 0))

        // from the application, as the app's non-screen code does: a new task
        val app = RuntimeEnvironment.getApplication()
        // Going from the application, a context outside any activity, so the started intent must
        // carry FLAG_ACTIVITY_NEW_TASK to get a task of its own.
        Router.instance.build("video_player").with("uri", Uri.parse("http://h/v.mp4")).go(app)
        val player = shadowOf(app).nextStartedActivity
        assertEquals("cn.dralatia.filoink.media_module.videoPlayer.VideoPlayerActivity", player.component!!.className)
        assertTrue(player.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // Extras of the earlier route do not carry over, because each build starts empty.
        assertFalse(player.hasExtra("arg_id"))
    }

    @Test
    fun anUnknownKeyFailsAndAWebAddressOpensTheBrowser() {
        val host = host()
        // runCatching keeps the throw as a value, so both its type and its message prefix can be
        // checked.
        val failure = runCatching { Router.instance.build("no/such/screen").go(host) }.exceptionOrNull()
        assertTrue(failure is IllegalStateException && failure.message!!.startsWith("did not find matcher"))

        // A full web address matches no key yet does not throw: it becomes an ACTION_VIEW intent
        // with the address as its data.
        Router.instance.build("https://example.org/terms").go(host)
        val web = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https://example.org/terms", web.dataString)
    }

    @Test
    fun aRouteInterceptorRunsBeforeTheLoggersAndMayRedirect() {
        val host = host()
        // Cleared so the QuRouter lines read below come only from this route.
        ShadowLog.clear()
        // signed out, so the app's auth guard sends the user to start the verification
        Router.instance.build("account/authResult").addInterceptor(AuthInfoInterceptor()).go(host)

        // The interceptor redirected: the screen started is start-auth, not the result screen that
        // was asked for.
        assertEquals(StartAuthActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        val logged = ShadowLog.getLogsForTag("QuRouter").map { it.msg }
        // the account, app and evidence loggers of "app" and the media module's own one
        assertTrue(logged.size >= 4)
        // Every logger saw account/auth, not account/authResult (the comma ends the match), so the
        // added interceptor ran before all of them.
        assertTrue(logged.all { it.startsWith("route request ==>>> RouteRequest(uri=account/auth,") })
    }

    @Test
    fun everyInterceptorAddedToARouteRuns() {
        val ran = mutableListOf<String>()
        // Each recording interceptor notes its name, then passes the request on unchanged, so the
        // route still reaches its screen.
        fun recording(name: String) = object : RouteInterceptor {
            override fun intercept(chain: RouteInterceptor.Chain): RouteResponse {
                ran += name
                return chain.proceed(chain.request())
            }
        }
        val host = host()
        Router.instance.build("account/aboutUs").addInterceptor(recording("first")).addInterceptor(recording("second")).go(host)

        // The order of adding is the order of running.
        assertEquals(listOf("first", "second"), ran)
        assertEquals(AboutUsActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun goForResultDeliversTheCroppedImageOfTheCropScreen() {
        val host = host()
        val photo = File(host.cacheDir, "photo.png")
        // A 200 by 100 black PNG in the cache, used as the photo to crop.
        ImageIO.write(BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", photo)
        var cropped: File? = null
        // Nothing arrives yet: the subscriber fires only once the host receives the crop screen's
        // result below. parse reads the crop_image extra as a File.
        Router.instance.build("image_crop").with("uri", Uri.fromFile(photo)).goForResult(host)
            .subscribe { cropped = it.parse<File>("crop_image") }

        val request = shadowOf(host).nextStartedActivityForResult
        val crop = started(request.intent)
        val cropView = crop.findViewById<CropImageView>(R.id.crop_image_view)
        // Points map onto the photo only once it is laid out; before the drawable is set and the
        // view has width, the matrix places them wrongly.
        waitUntil("photo shown") { cropView.drawable != null && cropView.width > 0 }
        // Dragging the bottom-right corner from image point (200, 100) to (100, 50) leaves a
        // window of 100 by 50, the size checked at the end.
        dragCorner(cropView, 200f to 100f, 100f to 50f)
        crop.findViewById<View>(R.id.btn_confirm).performClick()
        waitUntil("crop saved") { crop.isFinishing }
        // Robolectric does not pass results between activities, so the crop screen's code and
        // intent are delivered to the host here, which fires the subscription.
        shadowOf(host).receiveResult(request.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        val file = cropped!!
        // The crop went to a new file, not over the photo.
        assertNotEquals(photo, file)
        // inJustDecodeBounds fills in only outWidth and outHeight, without decoding the pixels.
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, size)
        assertEquals(100 to 50, size.outWidth to size.outHeight)
    }

    /** The user's finger drags the crop window's corner from one image point to another. */
    private fun dragCorner(view: View, from: Pair<Float, Float>, to: Pair<Float, Float>) {
        val matrix = (view as CropImageView).imageMatrix
        // mapPoints overwrites the array in place: indices 0 and 1 become the start on screen,
        // indices 2 and 3 the end.
        val points = floatArrayOf(from.first, from.second, to.first, to.second).also { matrix.mapPoints(it) }
        val x = view.paddingLeft.toFloat()
        val y = view.paddingTop.toFloat()
        // A down at the start, then a move and an up at the end. The paired number is the index of
        // x in points, with y right after it.
        listOf(
            MotionEvent.ACTION_DOWN to 0, MotionEvent.ACTION_MOVE to 2, MotionEvent.ACTION_UP to 2
        ).forEach { (action, i) ->
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x + points[i], y + points[i + 1], 0))
        }
    }

    @Test
    fun aCancelledCropDeliversNothing() {
        val host = host()
        var delivered = 0
        var completed = false
        // Uri.EMPTY is enough here, because the photo is never used; only cancelling is.
        Router.instance.build("image_crop").with("uri", Uri.EMPTY).goForResult(host)
            .subscribe({ delivered++ }, {}, { completed = true })

        val request = shadowOf(host).nextStartedActivityForResult
        val crop = started(request.intent)
        crop.findViewById<View>(R.id.btn_cancel).performClick()
        // Gives the cancel click time to set the result and finish before that result is read.
        idleFor(50)
        shadowOf(host).receiveResult(request.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        // A cancelled crop emits no item, yet the stream still completes, so a waiting subscriber
        // is released.
        assertEquals(0, delivered)
        assertTrue(completed)
    }
}
