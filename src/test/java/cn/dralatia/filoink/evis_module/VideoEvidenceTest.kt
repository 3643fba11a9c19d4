/*
 * Drives the video capture flow under Robolectric: a signed-in user fills the shared form with the
 * Video category, submits it, and lands on the recorder. The user then starts and stops the stream
 * push and reaches the completion screen. openRecorder brings each test to the recorder, and the
 * later checks read the kept record back through listed. The second test moves the main looper's
 * virtual clock forward to show that the push stops on its own before the limit taken from
 * CommonRes. It also checks that the completion screen is told the recording ran over time.
 */
package cn.dralatia.filoink.evis_module

import android.os.Looper
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport.signedInUser
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.R
import cn.dralatia.filoink.evis_module.StreamSteps.deviceReady
import cn.dralatia.filoink.evis_module.StreamSteps.evidenceTabAfter
import cn.dralatia.filoink.evis_module.StreamSteps.form
import cn.dralatia.filoink.evis_module.StreamSteps.listed
import cn.dralatia.filoink.evis_module.StreamSteps.next
import cn.dralatia.filoink.evis_module.StreamSteps.submit
import cn.dralatia.filoink.evis_module.StreamSteps.tap
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.complete.EvisCompleteActivity
import cn.dralatia.filoink.evis_module.video.videoRecord.ForensicsVideoRecordActivity
import com.dralatia.res_lib.CommonRes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoEvidenceTest : AppTest() {

    /**
     * Runs sign-in, device setup, form fill and submit in that order, then returns the recorder
     * activity that next builds from the form.
     */
    private fun openRecorder(phone: String, name: String, from: android.app.Activity): ForensicsVideoRecordActivity {
        signedInUser(phone)
        deviceReady()
        val form = form(from, CategoryType.Video, name)
        submit(form)
        return next(form, ForensicsVideoRecordActivity::class.java)
    }

    @Test
    fun videoIsRecordedFromTheFormToCompleteAndListed() {
        val main = StreamSteps.main()
        val video = openRecorder("13872000101", "现场录像", main.get())

        // The first tap on iv_start begins the push, and the wait polls until the pusher reports
        // it is live. Only then is the same button tapped again, which ends the push and moves on
        // to the completion screen.
        tap(video, R.id.iv_start)
        waitUntil("push begun") { video.mPusher.isPushing() }
        tap(video, R.id.iv_start)
        val complete = next(video, EvisCompleteActivity::class.java)

        // Waits until exactly one video entry with status 2 is listed. singleOrNull gives null
        // while zero or several entries exist, so the wait keeps polling.
        waitUntil("kept") { listed(CategoryType.Video).singleOrNull()?.status == 2 }
        // The list must hold only the new name, so any other video record for this user would fail
        // the check.
        assertEquals(listOf("现场录像"), evidenceTabAfter(complete, main, CategoryType.Video, "现场录像"))
    }

    @Test
    fun pushEndsTenSecondsBeforeTheFeeRulesLimit() {
        val video = openRecorder("13872000102", "超时录像", StreamSteps.main().get())
        tap(video, R.id.iv_start)
        waitUntil("push begun") { video.mPusher.isPushing() }
        // The push is expected to end 10 seconds before the CommonRes maximum; for example, a
        // maximum of 600 s gives a limit of 590 s.
        val limit = Duration.ofSeconds(CommonRes.getMaxVideoRtmpTime() - 10)

        // Idling to 2 s short of the limit (588 s in that example) must leave no activity started,
        // which shows the recorder has not stopped early.
        shadowOf(Looper.getMainLooper()).idleFor(limit.minusSeconds(2))
        assertNull(shadowOf(video).peekNextStartedActivity())
        // Three more seconds carry the clock 1 s past the limit, and by then the pusher must have
        // stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(video.mPusher.isPushing())

        val complete = next(video, EvisCompleteActivity::class.java)
        // The over-time flag is an intent extra. Comparing it with true also fails when the extra
        // is absent, because get then returns null.
        assertEquals(true, complete.intent.extras!!.get(EvisCompleteActivity.ARG_IS_OVER_TIME))
        waitUntil("kept") { listed(CategoryType.Video).singleOrNull()?.status == 2 }
    }
}
