/*
 * Drives the app's auth screens under Robolectric for the tests in this package. Each step that
 * makes the app start an activity is followed by next(), which takes the started intent from the
 * shadow application and builds that activity through a controller kept in a shared list. The list
 * lives in an object, so it outlives a single test. Each test class therefore calls closeAll()
 * after every test, and next() also tears down any controller whose activity is finishing. The
 * face check is simulated by fetching the face page without following redirects, handing its
 * Location to the WebView's client, and delivering the resulting intent back to the face screen.
 */
package cn.dralatia.filoink.account_module.auth

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.AppTestSupport
import cn.dralatia.filoink.AppTestSupport.idleFor
import cn.dralatia.filoink.AppTestSupport.texts
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.AuthInfoInterceptor
import cn.dralatia.filoink.account_module.auth.component.Input
import cn.dralatia.filoink.account_module.auth.component.Selector
import cn.dralatia.filoink.account_module.auth.startAuth.CardWidget
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.baselib.http.service.AuthApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.reducer.OnAuth
import cn.dralatia.filoink.net.QuClient
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** Steps the auth tests share: screens opened from the intents the app starts, and the face page. */
object AuthFlow {

    /**
     * Controllers in the order their screens were opened; closeAll() destroys them newest first.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /**
     * A getter, so every use asks QuClient for the API again instead of keeping one instance in
     * the object.
     */
    val authApi: AuthApi get() = QuClient.INSTANCE.provideApi(AuthApi::class.java)

    /** The user centre's auth row: it stores GET v2/auth, then routes through AuthInfoInterceptor. */
    fun fromUserCentre(): Activity {
        // blockingFirst() makes the GET finish and the store receive its answer before the route
        // is taken.
        SpfDelight.INSTANCE.dispatch(OnAuth(authApi.getAuthInfo().blockingFirst()))
        Router.getInstance().build("account/authResult").addInterceptor(AuthInfoInterceptor())
            .go(RuntimeEnvironment.getApplication())
        // Whichever screen the interceptor lets the route start is the one opened here.
        return next()
    }

    /**
     * nextStartedActivity removes the intent it returns from the shadow's queue, so each started
     * intent is handed out once; the predicate keeps polling until one appears.
     */
    fun nextIntent(what: String = "next screen"): Intent {
        var intent: Intent? = null
        waitUntil(what) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
        // The predicate stores the intent at the moment it is non-null, which is what ends the
        // wait.
        return intent!!
    }

    /** Opens the screen the app started last, as the system would; finished screens are destroyed. */
    fun next(intent: Intent = nextIntent()): Activity {
        // filter returns a new list, so removing from controllers inside forEach does not disturb
        // the iteration.
        controllers.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); controllers.remove(it) }
        // Needs an explicit component: an intent resolved only by action has no component and
        // fails on the non-null assertion.
        val c = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
        controllers += c
        // setup() takes the activity through create, start, post-create, resume and visible, as a
        // real launch would.
        return c.setup().get()
    }

    fun closeAll() {
        // runCatching keeps one failing teardown from stopping the others.
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        // Cleared so the next test starts with no screens left over.
        controllers.clear()
    }

    /**
     * Throws NoSuchElementException for an activity that was not opened through next().
     */
    fun controllerOf(activity: Activity) = controllers.first { it.get() === activity }

    /** The face page: the visit passes (or fails) the check; its answer redirects to the callback URL. */
    fun visitFacePage(url: String, pass: Boolean = true): String =
        OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(if (pass) url else "$url?result=fail").build()).execute()
            .use { it.header("Location")!! }

    /** What the WebView does when the face page redirects: asks its client about the callback URL. */
    fun finishFaceCheck(face: Activity, pass: Boolean = true) {
        // lastLoadedUrl is the face page URL that the face screen loaded into its WebView.
        val webView = face.findViewById<WebView>(R.id.webView)
        val callback = visitFacePage(shadowOf(webView).lastLoadedUrl, pass)
        // check() fails the test unless the client claims the callback URL instead of letting the
        // WebView load it.
        check(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, callback))
        // Delivers the intent the client started to the face screen as a new intent, as happens
        // when the face screen is already on top.
        controllerOf(face).newIntent(nextIntent("callback intent"))
    }

    /**
     * Depth first, with the root before its children; a matching view is not searched further, so
     * an Input holding an EditText is returned only as the Input.
     */
    fun <T : View> views(root: View, type: Class<T>): List<T> = when {
        type.isInstance(root) -> listOf(type.cast(root)!!)
        root is ViewGroup -> (0 until root.childCount).flatMap { views(root.getChildAt(it), type) }
        else -> emptyList()
    }

    /**
     * The first Input whose title text equals title exactly; throws when no row has that title
     * yet.
     */
    fun input(activity: Activity, title: String): Input =
        views(activity.window.decorView, Input::class.java)
            .first { it.findViewById<TextView>(R.id.tv_title).text.toString() == title }

    fun type(activity: Activity, title: String, text: String) = input(activity, title).getEditText().setText(text)

    fun canSubmit(activity: Activity) = activity.findViewById<FLAppBar>(R.id.app_bar).getSubmitView().isEnabled

    fun submit(activity: Activity) {
        // Fails with this message rather than clicking a disabled view, which would do nothing and
        // let the test wait in vain.
        check(canSubmit(activity)) { "the app bar's submit is disabled" }
        activity.findViewById<FLAppBar>(R.id.app_bar).getSubmitView().performClick()
        // A short idle lets the click's posted work run before the caller looks for the next
        // screen.
        AppTestSupport.idleFor(50)
    }

    /**
     * Texts of the latest toast's view joined with ", ", or an empty string when there is no toast
     * or it has no view.
     */
    fun toast(): String = ShadowToast.getLatestToast()?.view?.let { texts(it).joinToString() }.orEmpty()

    /**
     * Every given string must equal a whole text on the screen; substrings do not count.
     */
    fun shows(activity: Activity, vararg text: String) = texts(activity).containsAll(text.toList())

    fun selector(form: Activity, title: String) = views(form.window.decorView, Selector::class.java)
        .first { it.findViewById<TextView>(R.id.tv_title).text.toString() == title }

    /** Opens a picker from the form's selector, lets `choose` tap a row, hands the result back. */
    fun pick(form: Activity, title: String, choose: (RecyclerView) -> Unit) {
        selector(form, title).performClick()
        val picker = next()
        // The picker's first RecyclerView is the list that choose works on.
        val list = views(picker.window.decorView, RecyclerView::class.java)[0]
        choose(list)
        // The chosen row must finish the picker; otherwise no result would be handed back.
        assertTrue(picker.isFinishing)
        // Robolectric does not route results between activities on its own, so the picker's result
        // code and data are given to the form as if it had started the picker.
        shadowOf(form).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idleFor(100)
    }

    fun tapRow(list: RecyclerView, text: String) {
        // Rows are bound after layout, so this waits for one to appear; only attached children are
        // searched, so the row must be laid out on screen.
        waitUntil("row $text") { (0 until list.childCount).any { texts(list.getChildAt(it)).contains(text) } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }.performClick()
    }

    /** Chooses company on the start screen, fills the agent and passes the face check; returns the company form. */
    fun companyAgent(start: Activity): Activity {
        start.findViewById<CardWidget>(R.id.card_company).performClick()
        // The company card leads to the agent form, whose submit leads to the face screen.
        val agent = next()
        type(agent, "经办人姓名", "王五")
        type(agent, "经办人身份证号", "11010519491231002X")
        submit(agent)
        finishFaceCheck(next())
        // The screen started by the face callback, which is the company form.
        return next()
    }

    /** The company form's text fields, with [cardNo] as the account. */
    fun fill(form: Activity, cardNo: String) {
        // Waits for the form's rows, since input() would throw before they are laid out.
        waitUntil("company form") { texts(form).contains("企业名称") }
        type(form, "企业名称", "示例科技有限公司")
        type(form, "企业证件号", "91110000000000000X")
        type(form, "企业开户行账号/卡号", cardNo)
        type(form, "法定代表人名称", "赵六")
    }

    fun enterAmount(screen: Activity, digits: String) {
        // The amount field is typed directly, and submit() then needs the app bar to have been
        // enabled by it.
        screen.findViewById<EditText>(R.id.numberInput).setText(digits)
        submit(screen)
    }

    /**
     * Always differs from digits: wrong("11") is "12", and wrong("37") is "11".
     */
    fun wrong(digits: String) = if (digits == "11") "12" else "11"
}
