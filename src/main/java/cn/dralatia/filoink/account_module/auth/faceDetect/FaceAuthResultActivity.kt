/*
 * Shows the face-auth failure screen, with an app bar whose title depends on the auth type passed
 * in as a router argument. Every exit (the app bar back arrow, the next button and the hardware
 * back key) navigates to the "account/auth" route instead of simply closing. This sends the user
 * back to restart authentication rather than to the detection page underneath.
 */
package cn.dralatia.filoink.account_module.auth.faceDetect

import android.view.KeyEvent
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.parse
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.constants.AuthType
import com.ruffian.library.widget.RTextView

class FaceAuthResultActivity : BaseActivity() {
    companion object {
        const val ARG_AUTH_TYPE = "ARG_AUTH_TYPE"

        const val PATH = "/auth/faceAuthFail"
    }

    override fun initWidget() {
        // The cast throws if the argument is missing or not an Int, so the caller must always pass
        // it; FaceDetectActivity passes its authType.
        val authType = parse(ARG_AUTH_TYPE) as Int
        findViewById<FLAppBar>(R.id.app_bar).setState(
            IAppbar.State(
                Icons.ARROW_LEFT,
                if (authType == AuthType.TYPE_PERSON) "个人认证" else "企业认证"))
        findViewById<FLAppBar>(R.id.app_bar).onBack {
            QuActivityManager.INSTANCE.navigateToActivity("account/auth")
        }

        findViewById<RTextView>(R.id.nextBtn).setOnClickListener {
            QuActivityManager.INSTANCE.navigateToActivity("account/auth")
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                QuActivityManager.INSTANCE.navigateToActivity("account/auth")
                // Returning true consumes the key, so the default back handling never finishes the
                // activity on its own.
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_face_auth_failed
    }
}
