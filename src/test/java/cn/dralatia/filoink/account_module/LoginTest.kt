/*
 * Drives the login screen end to end against the test backend. LoginSteps holds the user actions
 * that the register and reset tests share, and LoginTest uses them to check a successful login,
 * the server's error text, when the login button is enabled, and a forced logout. The Before hook
 * starts every test logged out. Screens the app starts are taken from Robolectric's shadow and
 * built with setup(), so a test walks from one screen to the next in the order a user would.
 */
package cn.dralatia.filoink.account_module

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport
import cn.dralatia.filoink.AppTestSupport.latestDialogView
import cn.dralatia.filoink.AppTestSupport.texts
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.login.LoginActivity
import cn.dralatia.filoink.baselib.dto.ModifyPwdRequest
import cn.dralatia.filoink.baselib.http.handle
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnLogout
import cn.dralatia.filoink.main.MainActivity
import cn.dralatia.filoink.net.QuClient
import cn.dralatia.filoink.splash.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Steps of the account screens, shared by the account tests. */
object LoginSteps {

    /** Types into the EditText that one of the app's input widgets holds. */
    fun type(activity: Activity, widget: Int, text: String) = activity.findViewById<View>(widget)
        .findViewById<EditText>(cn.dralatia.filoink.baselib.R.id.fl_input_widget_content).setText(text)

    /** Types a code into the code box's fields, one digit per field. */
    fun typeCode(activity: Activity, code: String) {
        // The children of the code box are the single-character fields, in order; a code with more
        // characters than there are fields fails at the cast on a null child.
        val box = activity.findViewById<ViewGroup>(R.id.auth_code)
        code.forEachIndexed { i, c -> (box.getChildAt(i) as EditText).setText(c.toString()) }
    }

    fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /** The texts the latest toast shows (the app's toasts carry their own view). */
    fun toastTexts(): List<String> = ShadowToast.getLatestToast()?.view?.let { texts(it) } ?: emptyList()

    /** Waits for the activity [from] starts next, then builds and sets it up as the system would. */
    fun next(from: Activity): Activity {
        // peek leaves the started intent in place, and nextStartedActivity on the next line
        // consumes it, so a second call on the same activity waits for a further start.
        waitUntil("next screen after ${from.javaClass.simpleName}") { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        // The class is loaded by name from the intent's component, so any screen the app starts
        // can be built without the test naming it.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()
    }

    /** A user the backend holds, with the app logged out. */
    fun registered(phone: String, password: String) {
        AppTestSupport.signedInUser(phone, password, verified = false)
        // signedInUser leaves the app signed in; dispatching OnLogout afterwards lets the test
        // begin at the login screen while the backend still holds the account.
        SpfDelight.INSTANCE.dispatch(OnLogout)
    }

    /** Fills in the login screen and taps its button. */
    fun login(phone: String, password: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        type(login, R.id.fli_phone, phone)
        type(login, R.id.fli_pwd, password)
        click(login, R.id.login)
        return login
    }
}

@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTest() {

    @Before
    fun loggedOut() = SpfDelight.INSTANCE.dispatch(OnLogout)

    /** Starts the app from its launcher intent as far as the screen after the splash. */
    private fun startApp(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // The splash shows either the privacy dialog or the next screen; the wait accepts both,
        // and the click below does nothing when no dialog is shown.
        waitUntil("splash done") { latestDialogView() != null || shadowOf(splash).peekNextStartedActivity() != null }
        latestDialogView()?.findViewById<View>(R.id.btn_positive)?.performClick()
        return LoginSteps.next(splash)
    }

    @Test
    fun loginKeepsTokenOpensMainAndNextStartGoesStraightToMain() {
        LoginSteps.registered("13861000001", "abc12345")
        val login = startApp() as LoginActivity
        LoginSteps.type(login, R.id.fli_phone, "13861000001")
        LoginSteps.type(login, R.id.fli_pwd, "abc12345")
        LoginSteps.click(login, R.id.login)
        // next waits until LoginActivity has started its follow-up, which happens only after the
        // server has answered the login.
        val main = LoginSteps.next(login)

        assertTrue(main is MainActivity)
        assertEquals(3, main.findViewById<BottomNavigationView>(R.id.bottom_navi).menu.size())
        assertTrue(login.isFinishing)
        val token = SpfDelight.INSTANCE.state.login.token
        assertTrue(token.isNotEmpty())

        // the next start reads the kept store again; its login screen hands straight on to main
        SpfDelight.INSTANCE.initialize(login.application)
        assertEquals(token, SpfDelight.INSTANCE.state.login.token)
        val again = startApp()
        // On this second run the screen after the splash is LoginActivity; because a token is
        // stored, it starts MainActivity itself and finishes.
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        assertTrue(again.isFinishing)
    }

    @Test
    fun wrongPasswordShowsServerMessage() {
        LoginSteps.registered("13861000002", "abc12345")
        val login = LoginSteps.login("13861000002", "abc99999")

        waitUntil("error toast") { LoginSteps.toastTexts().isNotEmpty() }
        // Only the error message is expected, and no next screen or login state may follow the
        // refused password.
        assertEquals(listOf("手机号或密码错误"), LoginSteps.toastTexts())
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(SpfDelight.INSTANCE.state.login.isLogin())
    }

    @Test
    fun loginButtonNeedsBothFields() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        LoginSteps.type(login, R.id.fli_phone, "13861000003")
        // Idling lets the screen handle the typed phone before the check, so the button is not
        // found disabled merely because the screen has not yet reacted.
        AppTestSupport.idleFor(300)
        assertFalse(login.findViewById<View>(R.id.login).isEnabled)
        LoginSteps.type(login, R.id.fli_pwd, "abc12345")
        waitUntil("login enabled") { login.findViewById<View>(R.id.login).isEnabled }
    }

    @Test
    fun sessionUnknownToServerLogsOutToLogin() {
        AppTestSupport.signedInUser("13861000004", verified = false)
        // The API is called directly through the app's client, with no screen in between, so only
        // the app's reaction to each reply is exercised.
        val users = QuClient.INSTANCE.provideApi(UserApi::class.java)
        // another code than 9011 leaves the user logged in
        users.modifyPwd(ModifyPwdRequest("wrong111", "abc12346")).handle().onErrorReturnItem(Unit).blockingGet()
        // The first reply's error is swallowed by onErrorReturnItem; idling lets any reaction to
        // it run before the login state is checked.
        AppTestSupport.idleFor(200)
        assertTrue(SpfDelight.INSTANCE.state.login.isLogin())
        // a new password set elsewhere ends every session the server knew
        users.modifyPwd(ModifyPwdRequest("abc12345", "abc12346")).handle().blockingGet()

        // Main is built from the router's intent for "main"; tapping the profile tab makes the app
        // talk to the server with the session that has just been ended.
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Router.instance.build("main").getIntent(RuntimeEnvironment.getApplication())).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navi).findViewById<View>(R.id.navi_profile).performClick()

        val app = RuntimeEnvironment.getApplication()
        // The login screen is started from the application context, not from main, so the wait
        // peeks at the application's shadow.
        waitUntil("login opened") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
        assertFalse(SpfDelight.INSTANCE.state.login.isLogin())
    }
}
