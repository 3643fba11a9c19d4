/*
 * Drives an audio evidence capture from start to finish under Robolectric. A signed-in user with a
 * ready device fills in the audio form and submits it, which lands on ForensicsAudioActivity,
 * where btn_start switches the push on and then off. The first test stops the push with a second
 * tap and follows the complete screen back to the evidence tab. The second test cuts the network
 * during the push and goes through the error dialog. Both tests then poll the backend until the
 * user's audio list holds exactly one entry with status 2.
 */
package cn.dralatia.filoink.evis_module

import android.net.ConnectivityManager
import android.view.View
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport.latestDialogView
import cn.dralatia.filoink.AppTestSupport.signedInUser
import cn.dralatia.filoink.AppTestSupport.texts
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.R
import cn.dralatia.filoink.evis_module.StreamSteps.deviceReady
import cn.dralatia.filoink.evis_module.StreamSteps.evidenceTabAfter
import cn.dralatia.filoink.evis_module.StreamSteps.form
import cn.dralatia.filoink.evis_module.StreamSteps.listed
import cn.dralatia.filoink.evis_module.StreamSteps.next
import cn.dralatia.filoink.evis_module.StreamSteps.submit
import cn.dralatia.filoink.evis_module.StreamSteps.tap
import cn.dralatia.filoink.evis_module.audio.forensics.ForensicsAudioActivity
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.complete.EvisCompleteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioEvidenceTest : AppTest() {

    /**
     * Shared setup for tests that need a push already running: it repeats the path from the form
     * to the recorder and returns only once mPusher reports that it is pushing.
     */
    private fun recording(phone: String, name: String): ForensicsAudioActivity {
        signedInUser(phone)
        deviceReady()
        val form = form(StreamSteps.main().get(), CategoryType.Audio, name)
        submit(form)
        val audio = next(form, ForensicsAudioActivity::class.java)
        tap(audio, R.id.btn_start)
        waitUntil("push begun") { audio.mPusher.isPushing() }
        return audio
    }

    @Test
    fun audioIsRecordedFromTheFormToCompleteAndListed() {
        signedInUser("13872000001")
        deviceReady()
        val main = StreamSteps.main()
        val form = form(main.get(), CategoryType.Audio, "会议录音")
        submit(form)
        val audio = next(form, ForensicsAudioActivity::class.java)

        // The first tap on btn_start begins the push; StreamSteps.tap idles 600 ms before clicking
        // so the app's click throttle lets each tap through.
        tap(audio, R.id.btn_start)
        waitUntil("push begun") { audio.mPusher.isPushing() }
        // A second tap on the same button ends the push, and the recorder is then expected to
        // start EvisCompleteActivity.
        tap(audio, R.id.btn_start)
        val complete = next(audio, EvisCompleteActivity::class.java)

        // singleOrNull gives null unless exactly one audio evidence is listed, so this keeps
        // polling until there is one entry and its status is 2.
        waitUntil("kept") { listed(CategoryType.Audio).singleOrNull()?.status == 2 }
        // evidenceTabAfter follows the complete screen's link back into main and returns the audio
        // tab's titles once the name shows.
        assertEquals(listOf("会议录音"), evidenceTabAfter(complete, main, CategoryType.Audio, "会议录音"))
    }

    @Test
    fun networkLossEndsThePushAndKeepsWhatWasRecorded() {
        val audio = recording("13872000002", "电话录音")

        // Clearing the shadow ConnectivityManager's active network takes the device offline while
        // the push is running.
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(null)
        // latestDialogView can be null before any dialog shows, so comparing to true keeps the
        // wait going until a dialog with that text appears.
        waitUntil("network error dialog") { latestDialogView()?.let { texts(it).contains("取证结束") } == true }
        assertFalse(audio.mPusher.isPushing())
        val dialog = latestDialogView()!!
        // Confirming the dialog is what leads the recorder on to the complete screen.
        dialog.findViewById<View>(R.id.btn_positive).performClick()

        val complete = next(audio, EvisCompleteActivity::class.java)
        // The extra is read with get, so a missing key would give null and fail against false
        // instead of passing.
        assertEquals(false, complete.intent.extras!!.get(EvisCompleteActivity.ARG_IS_OVER_TIME))
        waitUntil("kept") { listed(CategoryType.Audio).singleOrNull()?.status == 2 }
    }
}
