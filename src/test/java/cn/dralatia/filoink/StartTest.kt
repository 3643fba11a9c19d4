/*
 * Checks the launch path: the launcher intent must resolve to SplashActivity, which then either
 * shows the privacy dialog and, once the user agrees, starts LoginActivity, or stays put when the
 * test server withholds the skin. Both hooks switch the shared server's skin answer back on, so
 * one test's switch does not leak into the next.
 */
package cn.dralatia.filoink

import android.app.Activity
import cn.dralatia.filoink.AppTestSupport.latestDialogView
import cn.dralatia.filoink.AppTestSupport.texts
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.account_module.login.LoginActivity
import cn.dralatia.filoink.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    /**
     * The server comes from the AppTestSupport object, so the same instance serves every test
     * class.
     */
    private val server = AppTestSupport.server

    @Before
    fun skinServed() = server.setSkinAvailable(true)

    @After
    fun reset() = server.setSkinAvailable(true)

    /**
     * Going through the package manager also checks the manifest's launcher entry; setup() then
     * runs the activity through create, start and resume.
     */
    private fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    @Test
    fun launcherShowsPrivacyDialogAndAgreeingOpensLogin() {
        val splash = launch()
        // The dialog appears only after the splash's asynchronous work, so the test waits for a
        // dialog whose texts include the agree label.
        waitUntil("privacy dialog") { latestDialogView()?.let { texts(it).contains("同意") } == true }
        latestDialogView()!!.findViewById<android.view.View>(R.id.btn_positive).performClick()
        AppTestSupport.idleFor(100)

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun withoutSkinAnswerSplashDoesNotMoveOn() {
        server.setSkinAvailable(false)
        val splash = launch()
        // Two seconds of idling gives the splash time to move on; with no skin answer, neither the
        // dialog nor a next screen may appear.
        AppTestSupport.idleFor(2000)

        assertNull(latestDialogView())
        assertNull(shadowOf(splash).nextStartedActivity)
        assertTrue(!splash.isFinishing)
    }
}
