/*
 * Checks what the store keeps in preferences across a new start of the app. Each test changes
 * state through dispatched actions or real server calls, then calls restart(), which initializes
 * the same singleton again from the application's preferences, and asserts on its state. The tests
 * cover the session and verified profile surviving a restart, a session the server ended being
 * wiped, a failed auth answer keeping the auth type known before it, and the guide flag.
 */
package cn.dralatia.filoink.baselib

import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport
import cn.dralatia.filoink.AppTestSupport.signedInUser
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.account_module.login.LoginActivity
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.ProfileResponse
import cn.dralatia.filoink.baselib.dto.RegisterOrResetRequest
import cn.dralatia.filoink.baselib.http.handle
import cn.dralatia.filoink.baselib.http.service.AuthApi
import cn.dralatia.filoink.baselib.http.service.CodeApi
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.baselib.po.AuthState
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnGuide
import cn.dralatia.filoink.baselib.spf.reducer.OnAuth
import cn.dralatia.filoink.constants.AuthType
import cn.dralatia.filoink.net.QuClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app-wide store behind SpfDelight: what it keeps in the preferences for the next start of the app. */
@RunWith(RobolectricTestRunner::class)
class SpfStoreTest : AppTest() {

    /**
     * One shared store; restart() reinitializes it in place, so state read after the call comes
     * from the preferences alone.
     */
    private val store = SpfDelight.INSTANCE
    private val users get() = QuClient.INSTANCE.provideApi(UserApi::class.java)

    /** A new start of the app reads the same preferences, as BaseApp does. */
    private fun restart() = store.initialize(RuntimeEnvironment.getApplication())

    @Test
    fun theSessionAndTheVerifiedProfileSurviveARestartAndSignTheNextCall() {
        // The token the sign-in stored, compared after the restart.
        val token = signedInUser("13877700001")
        // as the home page does: the verification answer, whose middleware fetches the profile
        store.dispatch(OnAuth(QuClient.INSTANCE.provideApi(AuthApi::class.java).getAuthInfo().blockingFirst()))
        // The profile arrives later through the middleware, so the test waits for it before
        // restarting.
        waitUntil("profile fetched") { store.state.userInfo.phone == "13877700001" }

        restart()
        assertEquals(token, store.state.login.token)
        assertEquals("13877700001", store.state.userInfo.phone)
        assertEquals(AuthType.TYPE_PERSON, store.state.authState.authType)
        // A profile call after the restart succeeds, so the restored token is still the one the
        // server accepts.
        assertEquals("13877700001", users.profile().handle().blockingFirst().phone)
    }

    @Test
    fun aSessionTheServerEndedLogsOutForGood() {
        signedInUser("13877700002")
        store.dispatch(OnAuth(QuClient.INSTANCE.provideApi(AuthApi::class.java).getAuthInfo().blockingFirst()))
        waitUntil("profile fetched") { store.state.userInfo.phone.isNotEmpty() }
        // the password is reset on another phone, which ends this session
        val codes = QuClient.INSTANCE.provideApi(CodeApi::class.java)
        // Requests a code of type 2 for the phone, which the mock server records and lastCode()
        // then returns.
        codes.code("13877700002", 2).blockingGet()
        users.resetPwd(RegisterOrResetRequest(AppTestSupport.server.lastCode("13877700002"), "xyz12345", "13877700002"))
            .blockingGet()

        // The old session's profile call now fails, and that failure is what logs the app out.
        assertTrue(runCatching { users.profile().handle().blockingFirst() }.isFailure)
        waitUntil("logged out") { store.state.login.token.isEmpty() }
        val app = RuntimeEnvironment.getApplication()
        // Logging out starts the login screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        restart()
        // After the restart nothing of the old session remains: no login, and a default profile
        // and auth state.
        assertFalse(store.state.login.isLogin())
        assertEquals(ProfileResponse(), store.state.userInfo)
        assertEquals(AuthState(), store.state.authState)
    }

    @Test
    fun aFailedAuthAnswerKeepsItsCodeAndTheAuthKnownBefore() {
        signedInUser("13877700003")
        store.dispatch(OnAuth(QuClient.INSTANCE.provideApi(AuthApi::class.java).getAuthInfo().blockingFirst()))
        // A failed answer with a 500 code and no data.
        store.dispatch(OnAuth(FLResult(500, "服务器繁忙", null)))

        // The failed answer's code is kept, while the auth type from the earlier answer survives.
        assertEquals(500, store.state.authState.httpCode)
        assertEquals(AuthType.TYPE_PERSON, store.state.authState.authType)
    }

    @Test
    fun theGuideSeenOnceStaysSeen() {
        // Robolectric starts each test with empty preferences, so the guide shows at first.
        assertTrue(store.state.config.showGuide)
        store.dispatch(OnGuide)
        restart()
        assertFalse(store.state.config.showGuide)
    }
}
