/*
 * Exercises the shared forensics form up to the point where a stream would be requested, covering
 * the cases in which it must stop: an empty or refused name, location services off, no location
 * fix, and no device id. Each test signs in its own user and readies the device with
 * StreamSteps.deviceReady, then takes away one part of that setup before submitting. A stop is
 * checked from three sides: the toast or dialog shown, that the form started no activity, and that
 * the backend lists nothing of that type. The last test only checks that three older form routes
 * still build their activities.
 */
package cn.dralatia.filoink.evis_module

import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport.idleFor
import cn.dralatia.filoink.AppTestSupport.latestDialogView
import cn.dralatia.filoink.AppTestSupport.signedInUser
import cn.dralatia.filoink.AppTestSupport.texts
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.R
import cn.dralatia.filoink.evis_module.StreamSteps.deviceReady
import cn.dralatia.filoink.evis_module.StreamSteps.form
import cn.dralatia.filoink.evis_module.StreamSteps.listed
import cn.dralatia.filoink.evis_module.StreamSteps.submit
import cn.dralatia.filoink.evis_module.audio.form.AudioRecordFormActivity
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.screen.form.ScreenRecordFormActivity
import cn.dralatia.filoink.evis_module.video.form.VideoRecordFormActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ForensicsFormTest : AppTest() {

    /**
     * A getter, so the application is looked up again on each access.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Reads the text inside the latest toast's view; no toast or no view gives an empty list.
     */
    private fun toast(): List<String> = ShadowToast.getLatestToast()?.view?.let { texts(it) }.orEmpty()

    @Test
    fun nameOutsideThePatternIsRefusedBeforeAnyRequest() {
        signedInUser("13872000301")
        deviceReady()
        // With an empty name the form keeps its submit button disabled.
        val form = form(StreamSteps.main().get(), CategoryType.Audio, "")
        // The submit button's id is taken from the baselib R class, not the app's.
        val submitView = form.findViewById<View>(cn.dralatia.filoink.baselib.R.id.fl_app_bar_submit)
        assertFalse(submitView.isEnabled)

        // A name containing a space passes the enable check and is refused only on submit, with
        // forensics_name_error as the toast.
        val named = form(StreamSteps.main().get(), CategoryType.Audio, "会议 录音")
        waitUntil("submit enabled") { named.findViewById<View>(cn.dralatia.filoink.baselib.R.id.fl_app_bar_submit).isEnabled }
        submit(named)
        // Idles 500 ms so that any request or screen the submit would cause has time to happen
        // before the negative checks.
        idleFor(500)
        assertEquals(listOf(app.getString(R.string.forensics_name_error)), toast())
        assertNull(shadowOf(named).peekNextStartedActivity())
        // An empty backend list shows that no stream evidence was requested for this user.
        assertTrue(listed(CategoryType.Audio).isEmpty())
    }

    @Test
    fun locationServicesOffAskToOpenTheSettings() {
        signedInUser("13872000302")
        deviceReady()
        val lm = app.getSystemService(LocationManager::class.java)
        // Turning off both GPS and network providers undoes the GPS provider deviceReady enabled,
        // so location is fully off.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val form = form(StreamSteps.main().get(), CategoryType.Video, "现场录像")
        submit(form)

        // The dialog is found by its button text, and its positive button is expected to send the
        // user to location settings.
        waitUntil("gps dialog") { latestDialogView()?.let { texts(it).contains("现在开启") } == true }
        latestDialogView()!!.findViewById<View>(R.id.btn_positive).performClick()
        idleFor(100)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).nextStartedActivity.action)
        // The form stays open behind the settings screen rather than finishing.
        assertFalse(form.isFinishing)
        assertTrue(listed(CategoryType.Video).isEmpty())
    }

    @Test
    fun withoutALocationFixNoStreamIsRequested() {
        signedInUser("13872000303")
        deviceReady()
        val lm = app.getSystemService(LocationManager::class.java)
        // Clearing the last known GPS location removes the fix deviceReady simulated, while the
        // provider stays enabled.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null)
        val form = form(StreamSteps.main().get(), CategoryType.Screen, "聊天记录")
        submit(form)

        // Only the start of the toast text is matched, so whatever follows that prefix does not
        // matter.
        waitUntil("error") { toast().any { it.startsWith("定位失败") } }
        assertNull(shadowOf(form).peekNextStartedActivity())
        assertTrue(listed(CategoryType.Screen).isEmpty())
    }

    @Test
    fun withoutADeviceIdNoStreamIsRequested() {
        signedInUser("13872000304")
        deviceReady()
        // Setting ANDROID_ID to null removes the device id deviceReady stored.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, null)
        val form = form(StreamSteps.main().get(), CategoryType.Audio, "会议录音")
        submit(form)

        waitUntil("error") { toast().contains("设备标识获取失败") }
        assertNull(shadowOf(form).peekNextStartedActivity())
        assertTrue(listed(CategoryType.Audio).isEmpty())
    }

    @Test
    fun olderFormsOpenByTheirRoutes() {
        signedInUser("13872000305")
        // Each route path must resolve to its activity class, and the built form must show the
        // name field's label.
        mapOf(
            "forensics_audio_form" to AudioRecordFormActivity::class.java,
            "video_record_form" to VideoRecordFormActivity::class.java,
            "screen_record_form" to ScreenRecordFormActivity::class.java
        ).forEach { (path, type) ->
            val intent: Intent = Router.instance.build(path).getIntent(app)
            assertEquals(type.name, intent.component!!.className)
            val form = Robolectric.buildActivity(type, intent).setup().get()
            assertTrue(texts(form).contains("取证名称"))
        }
    }
}
