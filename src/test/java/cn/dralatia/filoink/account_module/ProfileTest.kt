/*
 * Checks the profile tab of the main screen and the about-us page. ProfileSteps starts screens
 * from router paths, finds and taps views by their text, loads the skin through one splash run,
 * and opens main on its profile tab. The tests load the skin first where the screens show skin
 * texts, sign a user in, and then assert on the activity that each tapped row starts.
 */
package cn.dralatia.filoink.account_module

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport
import cn.dralatia.filoink.AppTestSupport.signedInUser
import cn.dralatia.filoink.AppTestSupport.texts
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.aboutUs.AboutUsActivity
import cn.dralatia.filoink.account_module.userCentre.UserCentreActivity
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.constants.AuthStatus
import cn.dralatia.filoink.h5.SimpleH5WebActivity
import cn.dralatia.filoink.main.MainActivity
import cn.dralatia.filoink.splash.SplashActivity
import com.dralatia.res_lib.CommonRes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import cn.dralatia.filoink.account_module.ProfileSteps.profileTab
import cn.dralatia.filoink.account_module.ProfileSteps.route
import cn.dralatia.filoink.account_module.ProfileSteps.skinLoaded
import cn.dralatia.filoink.account_module.ProfileSteps.start
import cn.dralatia.filoink.account_module.ProfileSteps.tap

/** Steps of the account screens, as a user takes them. */
object ProfileSteps {
    /** Starts [intent]'s activity as the system would. */
    fun start(intent: Intent): Activity = Robolectric.buildActivity(
        Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent
    ).setup().get()

    /**
     * The router resolves the path to an Intent for the application; start then builds whichever
     * activity the intent names.
     */
    fun route(path: String): Intent = Router.instance.build(path).getIntent(RuntimeEnvironment.getApplication())

    /** Taps the list row (or the view itself, outside a list) that shows [text]. */
    fun tap(root: View, text: String) {
        // Searches depth-first for the first shown TextView whose text equals [text]; hidden views
        // are skipped, so labels on tabs that are not visible do not match.
        fun find(v: View): View? = when {
            v is android.widget.TextView && v.text.toString() == text && v.isShown -> v
            v is android.view.ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        var view = find(root) ?: error("no \"$text\" in ${texts(root)}")
        // Climbs from the label to the nearest ancestor that has a click listener, stopping at a
        // direct child of a RecyclerView, which is the list row itself.
        while (view.parent is View && view.parent !is RecyclerView && !view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        AppTestSupport.idleFor(600) // past the lists' double-tap guard
    }

    /** The skin, as the splash screen fetches it at each start. */
    fun skinLoaded() {
        // Clearing the resources first means the wait below passes only on what this splash run
        // fetches.
        CommonRes.setRes(null)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Only setup() is called on the splash; the skin request it starts completes
        // asynchronously.
        waitUntil("skin") { CommonRes.res != null }
    }

    /** The profile tab of "main", reached through the bottom bar. */
    fun profileTab(): Activity {
        val main = start(route("main"))
        main.findViewById<View>(R.id.navi_profile).performClick()
        return main
    }
}

@RunWith(RobolectricTestRunner::class)
class ProfileTest : AppTest() {

    @Test
    fun profileTabShowsTheUserAndOpensItsOptions() {
        skinLoaded()
        signedInUser("13805010001")
        val main = profileTab()
        // The profile and the verification state arrive asynchronously, so both are awaited before
        // any row is tapped.
        waitUntil("profile") { texts(main).contains("用户0001") }
        waitUntil("verification state") { SpfDelight.INSTANCE.state.authState.authState == AuthStatus.Person.AUTH_SUCCEED }

        tap(main.window.decorView, "个人资料")
        // nextStartedActivity consumes each intent, so every assertion sees only the start caused
        // by the tap just before it.
        assertEquals(UserCentreActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        tap(main.window.decorView, "关于我们")
        assertEquals(AboutUsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        tap(main.window.decorView, "用户协议及隐私政策")
        val h5 = shadowOf(main).nextStartedActivity
        assertEquals(SimpleH5WebActivity::class.java.name, h5.component!!.className)
        // The agreement row opens the web screen with a URL extra that must end in the document
        // path.
        assertTrue(h5.getStringExtra(SimpleH5WebActivity.ARG_URL)!!.endsWith("/site/document"))
        tap(main.window.decorView, "检查更新")
        // The update check answers with a toast, which is awaited through UserCentreSteps.toast.
        UserCentreSteps.toast("当前已是最新版本")
    }

    @Test
    fun aboutUsShowsTheSkinsTexts() {
        skinLoaded()
        val about = start(route("account/aboutUs"))
        assertTrue(texts(about).any { it.startsWith("版权所有：示例公证处") })
        // The web view's content is loaded as data, so the shadow's last loaded data holds the
        // HTML.
        val html = shadowOf(about.findViewById<WebView>(R.id.webview)).lastLoadData.data
        assertTrue(html.contains("Filoink 帮助您拍照"))
    }
}
