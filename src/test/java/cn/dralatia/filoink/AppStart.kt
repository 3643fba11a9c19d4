package cn.dralatia.filoink

import android.app.Activity
import android.view.View
import cn.dralatia.filoink.AppTestSupport.latestDialogView
import cn.dralatia.filoink.AppTestSupport.texts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Not a test of the suite: the README's start command. Starts the app under Robolectric from its
 * launcher intent against the backend the base URL setting names (the README's server command),
 * waits (60 s at most) until the splash shows its privacy dialog or starts the next screen, agrees
 * to the dialog as a new user would, then prints the screen it reached and the texts that screen
 * shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    /**
     * Builds whichever activity class the intent names, so the same helper opens the splash and
     * whatever the splash starts.
     */
    private fun open(intent: android.content.Intent): Activity = Robolectric.buildActivity(
        Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent
    ).setup().get()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var screen = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // A timeout is caught here rather than thrown, so the screen reached and its texts are
        // still printed and the backend hint comes last.
        val moved = runCatching {
            AppTestSupport.waitUntil("the splash to move on", 60_000) {
                latestDialogView() != null || shadowOf(screen).peekNextStartedActivity() != null
            }
        }.isSuccess
        // Agreeing is what lets the splash start its next screen; the 100 ms idle lets that start
        // happen before it is read below.
        latestDialogView()?.let {
            println("dialog: ${texts(it)}")
            it.findViewById<View>(R.id.btn_positive).performClick()
            AppTestSupport.idleFor(100)
        }
        // Only the first started activity is followed.
        shadowOf(screen).nextStartedActivity?.let {
            screen = open(it)
            AppTestSupport.idleFor(1000)
        }
        println("screen: ${screen.javaClass.name}")
        println("texts: ${texts(screen)}")
        if (!moved) println("the splash did not move on within 60 s: is the backend replacement running?")
    }
}
