package cn.dralatia.filoink.evis_module

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.filoink.AppTestSupport.idleFor
import cn.dralatia.filoink.AppTestSupport.signedInUser
import cn.dralatia.filoink.AppTestSupport.texts
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.http.service.EvidenceApi
import cn.dralatia.filoink.main.MainActivity
import cn.dralatia.filoink.net.QuClient
import cn.dralatia.filoink.splash.SplashActivity
import com.dralatia.res_lib.CommonRes
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Steps the evidence tests share: the home tab of a signed-in user, taps, typing, the next screen. */
object EvisSteps {

    /** Signs in, lets the start fetch the skin, and opens the main screen on its home tab. */
    fun homeTab(phone: String, verified: Boolean = true): Activity {
        // Signs the user in before any screen is built, so the splash and main screens start as
        // that user.
        signedInUser(phone, verified = verified)
        // Clears the skin so the wait below is satisfied only by the splash loading it again, not
        // by one left from an earlier test.
        CommonRes.setRes(null)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitUntil("skin") { CommonRes.res != null }
        // Empties the started queue of the splash's launches, so a later nextStartedActivity sees
        // only what the main screen starts.
        drainStarted()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idleFor(200) }
    }

    fun drainStarted() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Each read pops one started intent; the loop ends once the queue is empty.
        while (app.nextStartedActivity != null) Unit
    }

    /** Taps what shows this text (the home list scrolls down to find it). */
    fun tap(activity: Activity, text: String) {
        var view = find(activity.window.decorView, text)
        val list = activity.findViewById<RecyclerView?>(R.id.rcv_list)
        if (view == null && list != null) {
            // Only when the text is not found at first: the home list may not have laid out rows
            // further down, so it jumps to the last one and searches again.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            idleFor(200)
            view = find(activity.window.decorView, text)
        }
        checkNotNull(view) { "no '$text' in ${texts(activity)}" }
        // The matching text view often has no listener of its own, so the tap goes to the nearest
        // ancestor that has one.
        while (!view!!.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        idleFor(100)
    }

    private fun find(view: View, text: String): View? = when {
        // A hidden or gone view and everything under it are skipped, so a copy of the text that is
        // not shown is never tapped.
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        // Depth-first in child order; the sequence stops at the first match.
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    fun type(activity: Activity, widgetId: Int, text: String) {
        // The field ids are the outer widgets; each holds an EditText with the shared id
        // et_content, so the lookup is scoped to the widget.
        activity.findViewById<View>(widgetId).findViewById<EditText>(R.id.et_content).setText(text)
        idleFor(200)
    }

    /**
     * Empty when no toast has been shown.
     */
    fun toast(): List<String> = ShadowToast.getLatestToast()?.view?.let { texts(it) }.orEmpty()

    fun submitButton(activity: Activity): View = activity.findViewById(R.id.fl_app_bar_submit)

    /** Taps the app bar's submit once the form has enabled it. */
    fun submit(activity: Activity) {
        waitUntil("submit enabled") { submitButton(activity).isEnabled }
        submitButton(activity).performClick()
    }

    /** The screen the app started last, created as the system would. */
    fun <T : Activity> opened(screen: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Checked before building, so a wrong screen fails with both class names.
        assertEquals(screen.name, intent?.component?.className)
        return Robolectric.buildActivity(screen, intent).setup().get().also { idleFor(100) }
    }

    /** The names of the user's evidence of this type, as the backend replacement lists them. */
    fun listed(type: Int): List<String> = QuClient.INSTANCE.provideApi(EvidenceApi::class.java)
        .evidence(1, 100, type).blockingGet().data.elements.map { it.name }
}
