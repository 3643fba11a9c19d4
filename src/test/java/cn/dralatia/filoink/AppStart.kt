package cn.dralatia.filoink

import android.app.Activity
import cn.dralatia.filoink.AppTestSupport.latestDialogView
import cn.dralatia.filoink.AppTestSupport.texts
import cn.dralatia.filoink.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Not a test of the suite: the README's start command. Starts the app under Robolectric from its
 * launcher intent against the backend the base URL setting names (the README's server command),
 * then prints the screen it reached and the texts that screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var screen: Activity = Robolectric.buildActivity(
            Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent
        ).setup().get()
        AppTestSupport.idleFor(3000)
        shadowOf(screen).nextStartedActivity?.let {
            screen = Robolectric.buildActivity(
                Class.forName(it.component!!.className).asSubclass(Activity::class.java), it
            ).setup().get()
            AppTestSupport.idleFor(1000)
        }
        println("screen: ${screen.javaClass.name}")
        println("texts: ${texts(screen)}")
        latestDialogView()?.let { println("dialog: ${texts(it)}") }
        if (screen is SplashActivity && latestDialogView() == null) {
            println("the splash did not move on: is the backend replacement running?")
        }
    }
}
