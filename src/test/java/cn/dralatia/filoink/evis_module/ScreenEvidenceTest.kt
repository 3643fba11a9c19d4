/*
 * Covers screen capture evidence: the form, the system's capture prompt, the push under a
 * foreground service, and that service's notification. openRecorder takes a signed-in user from
 * submitting the form to ForensicsScreenActivity. answerCapturePrompt then acts as the system: it
 * builds the activity the app started and feeds it the prompt's answer. Allowing the prompt begins
 * the push and starts ForensicsService, and a second tap stops both and opens the complete screen.
 * Refusing leaves no push, and the evidence stays at status 1. The last test starts the service
 * alone and follows its notification.
 */
package cn.dralatia.filoink.evis_module

import android.app.Activity
import android.content.Intent
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport.idleFor
import cn.dralatia.filoink.AppTestSupport.signedInUser
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.R
import cn.dralatia.filoink.empty.EmptyActivity
import cn.dralatia.filoink.evis_module.StreamSteps.deviceReady
import cn.dralatia.filoink.evis_module.StreamSteps.evidenceTabAfter
import cn.dralatia.filoink.evis_module.StreamSteps.form
import cn.dralatia.filoink.evis_module.StreamSteps.listed
import cn.dralatia.filoink.evis_module.StreamSteps.next
import cn.dralatia.filoink.evis_module.StreamSteps.submit
import cn.dralatia.filoink.evis_module.StreamSteps.tap
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.complete.EvisCompleteActivity
import cn.dralatia.filoink.evis_module.screen.screenRecord.ForensicsScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The 760dp-high screen is what the first test checks the start button against.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class ScreenEvidenceTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The system's screen-capture prompt, answered as the user does. */
    private fun answerCapturePrompt(allow: Boolean) {
        // The app first starts an in-between activity; this waits for it and takes its intent from
        // the application's started queue.
        waitUntil("capture prompt") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val assistant = Robolectric.buildActivity(type, intent).setup().get()
        // The in-between activity starts the prompt for a result, and receiveResult needs that
        // request's intent to route the answer back.
        val prompt = shadowOf(assistant).nextStartedActivityForResult
        shadowOf(assistant).nextStartedActivity // the same prompt, in the started list too
        // The answer is RESULT_OK or RESULT_CANCELED with an empty data intent.
        shadowOf(assistant).receiveResult(prompt.intent, if (allow) Activity.RESULT_OK else Activity.RESULT_CANCELED, Intent())
    }

    /**
     * Signs in, readies the device, submits the screen form with the given name, and returns the
     * recorder the form starts.
     */
    private fun openRecorder(phone: String, name: String, from: Activity): ForensicsScreenActivity {
        signedInUser(phone)
        deviceReady()
        val form = form(from, CategoryType.Screen, name)
        submit(form)
        return next(form, ForensicsScreenActivity::class.java)
    }

    @Test
    fun screenIsRecordedUnderTheForegroundServiceFromTheFormToCompleteAndListed() {
        val main = StreamSteps.main()
        val screen = openRecorder("13872000201", "聊天记录", main.get())

        idleFor(100)
        val start = screen.findViewById<android.view.View>(R.id.iv_start)
        val at = IntArray(2).also { start.getLocationInWindow(it) }
        // The start button must have a height and its bottom must lie within the window, so it is
        // reachable without scrolling.
        assertTrue(start.height > 0 && at[1] + start.height <= screen.window.decorView.height)
        tap(screen, R.id.iv_start)
        answerCapturePrompt(allow = true)
        waitUntil("push begun") { screen.mPusher.isPushing() }
        // Starting the push must also start a service, which is then checked to be
        // ForensicsService.
        waitUntil("service started") { shadowOf(app).peekNextStartedService() != null }
        assertEquals(ForensicsService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // The second tap ends the push and must stop the same service before the complete screen
        // opens.
        tap(screen, R.id.iv_start)
        assertEquals(ForensicsService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        val complete = next(screen, EvisCompleteActivity::class.java)

        waitUntil("kept") { listed(CategoryType.Screen).singleOrNull()?.status == 2 }
        assertEquals(listOf("聊天记录"), evidenceTabAfter(complete, main, CategoryType.Screen, "聊天记录"))
    }

    @Test
    fun refusedCapturePromptStartsNoPush() {
        val screen = openRecorder("13872000202", "网页内容", StreamSteps.main().get())

        tap(screen, R.id.iv_start)
        answerCapturePrompt(allow = false)
        idleFor(500)
        assertFalse(screen.mPusher.isPushing())
        // single requires exactly one screen evidence; it exists even though no push started, and
        // its status stays 1.
        assertEquals(1, listed(CategoryType.Screen).single().status)
    }

    @Test
    fun serviceNotificationBringsTheAppBack() {
        // Builds the service on its own, outside the app flow, running create and then
        // startCommand with flags 0 and start id 1.
        val service = Robolectric.buildService(ForensicsService::class.java).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification

        // Sending the foreground notification's content intent must start EmptyActivity.
        notification.contentIntent.send()
        idleFor(100)
        assertEquals(EmptyActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
