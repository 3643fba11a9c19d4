package cn.dralatia.filoink.evis_module

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.AppTestSupport.idleFor
import cn.dralatia.filoink.AppTestSupport.texts
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.dto.EvidenceListResponse
import cn.dralatia.filoink.baselib.http.service.EvidenceApi
import cn.dralatia.filoink.evis_module.category.CategoryFragment
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.complete.EvisCompleteActivity
import cn.dralatia.filoink.evis_module.forensicsform.ForensicsFormActivity
import cn.dralatia.filoink.main.MainActivity
import cn.dralatia.filoink.net.QuClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Steps of the stream evidence jobs: the device's state, the form, and the screens that follow. */
object StreamSteps {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The device: the install-time permissions and the runtime ones granted, a device id, location
     * on with a known fix.
     */
    fun deviceReady() {
        // Without these grants the form would stop at a permission request.
        shadowOf(app).grantPermissions(
            Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA
        )
        // A fixed device id; a test that needs none removes it afterwards.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "stream2device")
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // GPS on with a known fix; the location tests turn providers off or clear the fix after
        // this.
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.25; longitude = 120.15 })
    }

    /**
     * Built from the "main" route's intent, as the app opens it.
     */
    fun main(): ActivityController<MainActivity> = Robolectric.buildActivity(
        MainActivity::class.java, Router.instance.build("main").getIntent(app)
    ).setup()

    /** The form of [type], opened from [from] as the home tab does, with [name] typed in. */
    fun form(from: Activity, type: CategoryType, name: String): ForensicsFormActivity {
        // The route starts the form from [from], so [next] finds it in that activity's started
        // queue.
        ForensicsFormActivity.route(type, from)
        val form = next(from, ForensicsFormActivity::class.java)
        // The name field is a widget holding the EditText with the shared id et_content.
        form.findViewById<android.view.View>(R.id.forensics_name)
            .findViewById<EditText>(cn.dralatia.filoink.baselib.R.id.et_content).setText(name)
        idleFor(50)
        return form
    }

    fun submit(form: ForensicsFormActivity) {
        // Clicks without waiting for submit to be enabled; a caller that needs it enabled waits
        // first.
        form.findViewById<android.view.View>(cn.dralatia.filoink.baselib.R.id.fl_app_bar_submit).performClick()
    }

    /** A tap on [id], after the half second that the app's click throttle lets pass. */
    fun tap(activity: Activity, id: Int) {
        // 600 ms, more than the throttle's half second since the last click.
        idleFor(600)
        activity.findViewById<android.view.View>(id).performClick()
        idleFor(50)
    }

    /** The activity [from] started next, once it has; built and set up as the system would. */
    fun <T : Activity> next(from: Activity, type: Class<T>, timeoutMs: Long = 10_000): T {
        waitUntil("${type.simpleName} started", timeoutMs) { shadowOf(from).peekNextStartedActivity() != null }
        // Pops the intent; the check fails with that intent if another screen was started.
        val intent = shadowOf(from).nextStartedActivity
        check(intent.component?.className == type.name) { "started $intent" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * The complete screen's 「证据列表」 link, followed back to [main]: the titles its evidence tab
     * lists for [type], once it shows [name].
     */
    fun evidenceTabAfter(complete: EvisCompleteActivity, main: ActivityController<MainActivity>, type: CategoryType, name: String): List<String> {
        val hint = complete.findViewById<TextView>(R.id.tv_hint2)
        (hint.text as Spanned).getSpans(0, hint.length(), ClickableSpan::class.java).single().onClick(hint)
        // The intent goes to the existing main screen, so the tab read below belongs to that same
        // screen.
        main.newIntent(shadowOf(complete).nextStartedActivity.also { check(it.component?.className == MainActivity::class.java.name) })
        // Category pages are child fragments of the main screen's fragments; only the resumed page
        // of [type] counts.
        val page = {
            main.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<CategoryFragment>()
                .firstOrNull { (it.requireArguments().getSerializable("category") as CategoryType).type == type.type && it.isResumed }
        }
        // The first text of each row shown is its title; rows not laid out are not counted.
        val titles = {
            page()?.view?.findViewById<RecyclerView>(R.id.rcv_list)?.let { list ->
                (0 until list.childCount).map { texts(list.getChildAt(it)).first() }
            }.orEmpty()
        }
        // The list reloads after the switch, so it is polled until [name] appears.
        waitUntil("$name listed") { titles().contains(name) }
        return titles()
    }

    /** What the backend now lists under [type] for the signed-in user. */
    fun listed(type: CategoryType): List<EvidenceListResponse.Element> =
        QuClient.INSTANCE.provideApi(EvidenceApi::class.java).evidence(1, 10, type.type).blockingGet().data!!.elements
}
