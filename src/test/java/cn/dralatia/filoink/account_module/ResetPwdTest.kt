/*
 * Walks the forgotten-password flow from the login screen through the code request, code entry and
 * new password to main. It then logs out and shows that the old password is refused while the new
 * one logs in. A second test opens the get-code screen straight from the router with the reset
 * action and expects a refusal for a phone the server does not hold. The Before hook starts each
 * test logged out.
 */
package cn.dralatia.filoink.account_module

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
import cn.dralatia.filoink.account_module.getCode.GetCodeActivity
import cn.dralatia.filoink.account_module.login.LoginActivity
import cn.dralatia.filoink.account_module.setPwd.SetPwdActivity
import cn.dralatia.filoink.account_module.verifyCode.CodeVerifyActivity
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnLogout
import cn.dralatia.filoink.main.MainActivity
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
class ResetPwdTest : AppTest() {

    private val server = AppTestSupport.server

    @Before
    fun loggedOut() = SpfDelight.INSTANCE.dispatch(OnLogout)

    @Test
    fun forgottenPasswordIsResetAndTheNewOneLogsIn() {
        LoginSteps.registered("13863000001", "abc12345")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        click(login, R.id.forget_pwd)
        val getCode = next(login) as GetCodeActivity
        type(getCode, R.id.fli_content, "13863000001")
        // The short idle lets the typed phone reach the get-code button before it is clicked.
        AppTestSupport.idleFor(50)
        click(getCode, R.id.btn_get_code)

        val verify = next(getCode) as CodeVerifyActivity
        // next has already waited for the verify screen to start, and the server has issued the
        // code by then, so lastCode is read without a further wait.
        typeCode(verify, server.lastCode("13863000001"))
        val setPwd = next(verify) as SetPwdActivity
        type(setPwd, R.id.pwd1, "new!pass1")
        type(setPwd, R.id.pwd2, "new!pass1")
        click(setPwd, R.id.btn_complete)
        assertTrue(next(setPwd) is MainActivity)

        // Logs out locally so the login screen does not hand straight on to main, then tries the
        // old password and the new one in turn.
        SpfDelight.INSTANCE.dispatch(OnLogout)
        val old = LoginSteps.login("13863000001", "abc12345")
        waitUntil("old password refused") { toastTexts() == listOf("手机号或密码错误") }
        assertNull(shadowOf(old).nextStartedActivity)
        // login builds a fresh LoginActivity each time; next waits until this one starts its
        // follow-up screen.
        assertTrue(next(LoginSteps.login("13863000001", "new!pass1")) is MainActivity)
    }

    @Test
    fun unregisteredPhoneGetsNoResetCode() {
        // Opened directly with the reset action, without going through the login screen.
        val intent = Router.instance.build("account/getCode").with("action", "@reset_pwd")
            .getIntent(RuntimeEnvironment.getApplication())
        val getCode = Robolectric.buildActivity(GetCodeActivity::class.java, intent).setup().get()
        type(getCode, R.id.fli_content, "13863000002")
        AppTestSupport.idleFor(50)
        click(getCode, R.id.btn_get_code)

        waitUntil("refusal") { toastTexts().isNotEmpty() }
        assertEquals(listOf("该手机号未注册"), toastTexts())
        assertNull(shadowOf(getCode).nextStartedActivity)
    }
}
