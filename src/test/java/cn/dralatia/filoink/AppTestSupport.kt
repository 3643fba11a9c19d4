package cn.dralatia.filoink

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import cn.dralatia.filoink.baselib.dto.RegisterOrResetRequest
import cn.dralatia.filoink.baselib.dto.auth.AuthVerifyReq
import cn.dralatia.filoink.baselib.http.service.AuthApi
import cn.dralatia.filoink.baselib.http.service.CodeApi
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnLogin
import cn.dralatia.filoink.net.QuClient
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.BeforeClass
import java.time.Duration

/**
 * Base of the tests that run the app: the backend replacement is up, and the base URL setting
 * names it, before Robolectric creates the application.
 */
abstract class AppTest {
    /**
     * The lazy server is touched here so that the backend runs, and the property names it, before
     * any test of the class.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppTestSupport.server
        }
    }
}

/**
 * Shared by the job tests: the backend replacement on a free port of 127.0.0.1, the app's base URL
 * setting pointed at it, and waits that keep the main looper running while the app's Rx chains
 * work on their own threads.
 */
object AppTestSupport {

    /**
     * Port 0 lets the system pick a free port. The property is set once, on the first start. Every
     * test in the JVM shares this server and the users it holds, so each test uses its own phone
     * numbers.
     */
    val server: BackendServer by lazy {
        BackendServer.start(0).also { System.setProperty(BaseApp.KEY_BASE_URL, it.baseUrl()) }
    }

    /**
     * Registers a new user on the backend replacement through the app's own APIs and logs the app
     * in with its token, as the login screen does; `verified` also passes the person check.
     */
    fun signedInUser(phone: String, password: String = "abc12345", verified: Boolean = true): String {
        // Makes the backend hold a code for the phone, which lastCode reads back for the register
        // call.
        QuClient.INSTANCE.provideApi(CodeApi::class.java).code(phone, 1).blockingGet()
        val token = QuClient.INSTANCE.provideApi(UserApi::class.java)
            .register(RegisterOrResetRequest(server.lastCode(phone), password, phone)).blockingFirst().data as String
        SpfDelight.INSTANCE.dispatch(OnLogin(token))
        if (verified) {
            val url = QuClient.INSTANCE.provideApi(AuthApi::class.java)
                .verifyPerson(AuthVerifyReq("chq_android://auth/faceDetect", "11010519491231002X", "张三", 1))
                .blockingFirst().data.authUrl
            // Only the auth URL itself is requested; redirects are not followed.
            OkHttpClient.Builder().followRedirects(false).build()
                .newCall(Request.Builder().url(url).build()).execute().close()
        }
        return token
    }

    /**
     * The condition gets one more check after each round, so a timeout is thrown only when it is
     * still false past the deadline.
     */
    fun waitUntil(what: String, timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            idleFor(50)
        }
    }

    /**
     * Advances the main looper's clock and also sleeps the same real time, so Rx and OkHttp
     * threads progress too: idleFor(100) costs 100 ms of wall time.
     */
    fun idleFor(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        Thread.sleep(millis)
    }

    /** The texts that a view tree shows, in layout order. */
    fun texts(view: View): List<String> = when {
        // A hidden subtree yields nothing even when it holds text. Blank TextViews are dropped.
        // EditTexts count, so typed text shows.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /**
     * A dismissed dialog can still be the latest one; it yields null here.
     */
    fun latestDialogView(): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
}
