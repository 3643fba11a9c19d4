/*
 * Runs a face verification flow inside a WebView while a view model reports the user's auth
 * status. onCreate asks for camera and storage permissions and closes the screen if they are
 * denied. initWidget reads the auth type and URL, configures the WebView through
 * WBH5FaceVerifySDK, loads the page and calls vm.startLoop(). observeVM forwards each successful
 * authResult to handleFaceAuthResult, which either persists the result and routes onward or opens
 * the failure page, and then finishes. Back presses require confirmation, and activity results are
 * handed to the SDK.
 */
package cn.dralatia.filoink.account_module.auth.faceDetect

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import cn.dralatia.android.qupermission.permission
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.AuthInfoInterceptor
import cn.dralatia.filoink.account_module.auth.faceDetect.webClient.H5FaceWebChromeClient
import cn.dralatia.filoink.account_module.auth.faceDetect.webClient.H5FaceWebViewClient
import cn.dralatia.filoink.baselib.RuntimeDenied
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.reducer.OnAuth
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.common.mvrx.isSuccess
import cn.dralatia.filoink.constants.AuthType
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.lifecycleAwareLazy

class FaceDetectActivity : BaseActivity() {
    companion object {
        const val PATH = "auth/faceDetect"

        const val ARG_AUTH_TYPE = "arg_auth_type"
        const val ARG_AUTH_URL = "arg_auth_url"
    }

    // auth type
    private var authType: Int = AuthType.TYPE_NONE

    /**
     * The view model is created on first access, scoped to this activity under its class name,
     * with initial arguments taken from the "mvrx:arg" extra.
     */
    private val vm: FaceDetectVM by lifecycleAwareLazy(this) {
        MvRxViewModelProvider.get(
            FaceDetectVM::class.java,
            FaceDetectState::class.java,
            ActivityViewModelContext(this, intent.extras?.get("mvrx:arg")),
            FaceDetectVM::class.java.name
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val permissions = listOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        // request camera and storage permissions
        permission(this)
            .runtime()
            .permission(permissions)
            .denied(RuntimeDenied({
                // The first callback given to RuntimeDenied closes the screen; the second is
                // empty.
                finish()
            }, {

            }, true))
            .start()
    }

    override fun initWidget() {
        authType = intent.getIntExtra(ARG_AUTH_TYPE, AuthType.TYPE_NONE)
        // A missing URL becomes an empty string rather than null.
        val verifyUrl = intent.getStringExtra(ARG_AUTH_URL) ?: ""

        initToolbar()
        // The WebView settings, cookie policy and clients must be in place before loadUrl, so that
        // the first page load already uses them.
        initWebView()

        findViewById<WebView>(R.id.webView).loadUrl(verifyUrl)
        vm.startLoop()
    }

    private fun initToolbar() {
        findViewById<FLAppBar>(R.id.app_bar).setState(
            IAppbar.State(
                Icons.ARROW_LEFT,
                if (authType == AuthType.TYPE_PERSON) "个人认证" else "企业认证", "", false
            ))
        findViewById<FLAppBar>(R.id.app_bar).onBack {
            handleBackPress()
        }
    }

    private fun initWebView() {
        WBH5FaceVerifySDK.getInstance().setWebViewSettings(findViewById<WebView>(R.id.webView), applicationContext)

        CookieSyncManager.createInstance(this)
        val cookieManager = CookieManager.getInstance()

        // setAcceptThirdPartyCookies only exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(findViewById<WebView>(R.id.webView), true)
        }
        // 允许接受 Cookie
        cookieManager.setAcceptCookie(true)

        this.findViewById<WebView>(R.id.webView).webViewClient = H5FaceWebViewClient()

        // set webChromeClient for invoking camera
        this.findViewById<WebView>(R.id.webView).webChromeClient = H5FaceWebChromeClient(this)
    }

    override fun observeVM() {
        // The callback runs only when authResult changes, and isSuccess passes on only a
        // successful value.
        vm.selectSubscribe(this, FaceDetectState::authResult) {
            it.isSuccess { authResult ->
                handleFaceAuthResult(authResult)
            }
        }
    }

    /**
     * Both flags are compared with == true, so a null result or null data counts as false. If
     * neither flag is set, nothing happens and the screen waits for the next result. For example,
     * isAuth true with TYPE_PERSON goes to "account/authResult", and any other type goes to
     * "account/company".
     */
    fun handleFaceAuthResult(authResult: FLResult<AuthInfoResp>?) {
        val isAuth = authResult?.data?.isAuth() == true
        val isFaceAuthFailed = authResult?.data?.isFaceAuthFailed() == true

        // 如果返回状态是已认证
        if (isAuth) {
            // persist auth result
            SpfDelight.INSTANCE.dispatch(OnAuth(authResult!!))
            if (authType == AuthType.TYPE_PERSON) {
                Router.getInstance().build("account/authResult")
                    .addInterceptor(AuthInfoInterceptor())
                    .go(this)
            } else {
                Router.getInstance().build("account/company")
                    .go(this)
            }
            // Finishing removes the verification page, so back from the next screen does not
            // return to it.
            finish()
        } else if (isFaceAuthFailed) {
            // go to face auth failed page
            Router.getInstance().build(FaceAuthResultActivity.PATH)
                .with(FaceAuthResultActivity.ARG_AUTH_TYPE, authType)
                .go(this)

            finish()
        }
    }

    private fun handleBackPress() {
        // The activity is finished only when the user confirms the dialog; dismissing it leaves
        // verification running.
        createCommonDialog("确认退出", "退出后，认证信息不保留，是否确认退出？") {
            QuActivityManager.INSTANCE.finishActivity()
        }.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every activity result is forwarded so the SDK can complete any requests it started.
        WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The WebView's child views are removed before destroy(), and any exception during
            // cleanup is ignored.
            if (findViewById<WebView>(R.id.webView) != null) {
                findViewById<WebView>(R.id.webView).removeAllViews()
                findViewById<WebView>(R.id.webView).destroy()
            }
        } catch (throwable: Exception) {
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // The hardware back key goes through the same confirmation as the app bar arrow
                // instead of closing at once.
                handleBackPress()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_auth_face_detect
    }
}
