/*
 * Entry screen that starts SplashVM's skin load and delay, then moves to login once the timer
 * state succeeds. When the privacy dialog is still needed, login waits until the user accepts, and
 * declining finishes every activity.
 */
package cn.dralatia.filoink.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.R
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.splash.dialog.PrivacyDialogHelper
import cn.dralatia.filoink.splash.dialog.PrivacyDialogView
import com.airbnb.mvrx.viewModel
import com.blankj.utilcode.util.ActivityUtils

class SplashActivity : BaseActivity() {

    private val vm: SplashVM by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the launcher starts a second copy of this screen over an already running task, it
        // closes at once so the existing task comes back instead of restarting.
        if (!isTaskRoot
            && intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
        ) {
            if (intent.action != null
                && intent.action == Intent.ACTION_MAIN
            ) {
                finish()
                return
            }
        }
        vm.startTimer()
    }

    override fun observeVM() {
        vm.asyncSubscribe(this, SplashState::timer, onSuccess = {
            val helper = PrivacyDialogHelper()
            if (helper.checkNeedShowDialog()) {
                PrivacyDialogView.show(this, false,
                    View.OnClickListener { ActivityUtils.finishAllActivities() },
                    View.OnClickListener {
                        toLogin()
                        helper.setGrantedFlag()
                    }
                )
            } else {
                toLogin()
            }
        })
    }

    private fun toLogin() {
        Router.instance.build("login").go(this)
        QuActivityManager.INSTANCE.finishActivity()
    }

    override fun getLayoutRes() = R.layout.activity_splash
}
