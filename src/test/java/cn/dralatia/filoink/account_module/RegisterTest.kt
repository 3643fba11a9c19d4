/*
 * Checks registration against the test server. A typed phone and a ticked licence lead to the code
 * screen; the code the server last issued for that phone is typed in, and the password screen
 * finishes the registration and opens main. The other tests cover the refusals: the fetch button
 * stays disabled before the licence is ticked, a partial code raises no error while a wrong one
 * does, and the password screen rejects a mismatch, a weak password and a phone that is already
 * registered. server.lastCode supplies the issued code without reading any message.
 */
package cn.dralatia.filoink.account_module

import android.view.View
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.LoginSteps.click
import cn.dralatia.filoink.account_module.LoginSteps.next
import cn.dralatia.filoink.account_module.LoginSteps.toastTexts
import cn.dralatia.filoink.account_module.LoginSteps.type
import cn.dralatia.filoink.account_module.LoginSteps.typeCode
import cn.dralatia.filoink.account_module.register.RegisterActivity
import cn.dralatia.filoink.account_module.setPwd.SetPwdActivity
import cn.dralatia.filoink.account_module.verifyCode.CodeVerifyActivity
import cn.dralatia.filoink.baselib.http.service.CodeApi
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnLogout
import cn.dralatia.filoink.main.MainActivity
import cn.dralatia.filoink.net.QuClient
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

@RunWith(RobolectricTestRunner::class)
class RegisterTest : AppTest() {

    private val server = AppTestSupport.server

    /**
     * Asks the backend directly whether the phone is registered, independently of the app's own
     * state.
     */
    private fun isRegistered(phone: String) =
        QuClient.INSTANCE.provideApi(UserApi::class.java).checkPhoneHasRegistered(phone).blockingFirst().data

    /** The register screen with a phone typed and the licence ticked, its code request sent. */
    private fun codeScreenFor(phone: String, beforeTick: (RegisterActivity) -> Unit = {}): CodeVerifyActivity {
        // beforeTick runs after the phone is typed and before the licence is ticked, so a test can
        // inspect the screen in exactly that state.
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        type(register, R.id.fli_phone, phone)
        beforeTick(register)
        register.findViewById<View>(R.id.license_widget).findViewById<View>(cn.dralatia.filoink.baselib.R.id.btn_check).performClick()
        // A short idle lets the tick reach the fetch button before it is clicked.
        AppTestSupport.idleFor(50)
        click(register, R.id.btn_fetch_code)
        return next(register) as CodeVerifyActivity
    }

    @Before
    fun loggedOut() = SpfDelight.INSTANCE.dispatch(OnLogout)

    @Test
    fun registerSendsCodeChecksItSetsPasswordAndOpensMain() {
        val verify = codeScreenFor("13862000001")
        // The code request is asynchronous; lastCode stays null until the server has issued a
        // code.
        waitUntil("code sent") { server.lastCode("13862000001") != null }
        typeCode(verify, server.lastCode("13862000001"))
        val setPwd = next(verify) as SetPwdActivity
        assertTrue(verify.isFinishing)

        type(setPwd, R.id.pwd1, "abc12345")
        type(setPwd, R.id.pwd2, "abc12345")
        click(setPwd, R.id.btn_complete)

        assertTrue(next(setPwd) is MainActivity)
        assertTrue(SpfDelight.INSTANCE.state.login.isLogin())
        // The backend now knows the phone, so the account was created on the server and not only
        // in local state.
        assertTrue(isRegistered("13862000001"))
    }

    @Test
    fun licenceMustBeTickedAndAnIncompleteOrWrongCodeIsRefused() {
        val verify = codeScreenFor("13862000002") {
            AppTestSupport.idleFor(50)
            assertFalse(it.findViewById<View>(R.id.btn_fetch_code).isEnabled)
        }
        waitUntil("code sent") { server.lastCode("13862000002") != null }
        val code = server.lastCode("13862000002")
        // Three characters are an incomplete code; nothing may be submitted, so no toast appears
        // within 500 ms.
        typeCode(verify, code.take(3))
        AppTestSupport.idleFor(500)
        assertNull(ShadowToast.getLatestToast())

        // Keeps the first three characters and raises the last digit by one, wrapping around: a
        // code ending in 9 gets a 0 in that place, so a four-character code differs only in its
        // final field.
        typeCode(verify, code.take(3) + ((code.last() - '0' + 1) % 10))
        waitUntil("error toast") { toastTexts().isNotEmpty() }
        assertEquals(listOf("验证码错误"), toastTexts())
        assertNull(shadowOf(verify).nextStartedActivity)
    }

    @Test
    fun setPwdRefusesMismatchWeakPasswordAndTakenPhone() {
        LoginSteps.registered("13862000003", "abc12345")
        // Asks the server for a code directly, skipping the register screens, so lastCode has one
        // to pass in the intent below.
        QuClient.INSTANCE.provideApi(CodeApi::class.java).code("13862000003", 1).blockingGet()
        // Builds the password screen's intent with the action, mobile and code extras, then opens
        // the screen for a phone that is already registered.
        val intent = Router.instance.build("pwd_set").with("action", "@register").with("mobile", "13862000003")
            .with("code", server.lastCode("13862000003")).getIntent(RuntimeEnvironment.getApplication())
        val setPwd = Robolectric.buildActivity(SetPwdActivity::class.java, intent).setup().get()

        type(setPwd, R.id.pwd1, "abc12345")
        type(setPwd, R.id.pwd2, "abc12346")
        click(setPwd, R.id.btn_complete)
        waitUntil("mismatch refused") { toastTexts() == listOf("两次密码输入不一致") }

        // Idling 1.6 s between attempts lets the previous toast time out, so the next wait matches
        // the new message.
        AppTestSupport.idleFor(1600)
        type(setPwd, R.id.pwd1, "abcdefgh")
        type(setPwd, R.id.pwd2, "abcdefgh")
        click(setPwd, R.id.btn_complete)
        waitUntil("weak password refused") { toastTexts() == listOf("密码格式错误") }

        AppTestSupport.idleFor(1600)
        // This password gets past the format check that refused abcdefgh, so the refusal that
        // follows is the server's answer about the taken phone.
        type(setPwd, R.id.pwd1, "abc!@#")
        type(setPwd, R.id.pwd2, "abc!@#")
        click(setPwd, R.id.btn_complete)
        waitUntil("taken phone refused") { toastTexts() == listOf("该手机号已注册") }
        assertNull(shadowOf(setPwd).nextStartedActivity)
        assertFalse(SpfDelight.INSTANCE.state.login.isLogin())
    }
}
