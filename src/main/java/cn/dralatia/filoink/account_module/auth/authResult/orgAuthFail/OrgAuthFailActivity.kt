/*
 * Shows the result screen for a failed organization verification and reacts to its view model's
 * state. initWidget sets up the app bar and the list, then requests the result. The list's
 * delegate action starts back2Previous. observeVM watches three state slices. back2Previous and
 * exitAuth each drive one shared progress dialog and, on success, route either to the company
 * account screen or to the user centre. dataList refills the list. Both the app-bar back icon and
 * the hardware back key ask for confirmation before calling exitAuth.
 */
package cn.dralatia.filoink.account_module.auth.authResult.orgAuthFail

import android.view.KeyEvent
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.android.quuikit.sweetadapter.bind
import cn.dralatia.android.quuikit.sweetadapter.update
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.auth.authResult.delegate.OrgAuthFailDelegate
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.common.mvrx.isComplete
import cn.dralatia.filoink.common.mvrx.isLoading
import cn.dralatia.filoink.common.mvrx.isSuccess
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import kotlinx.android.synthetic.main.activity_org_auth_fail_result.*

class OrgAuthFailActivity : BaseActivity() {
    companion object {
        const val PATH = "auth/orgAuthFail"
    }

    // The view model is created lazily and tied to the activity lifecycle. It takes the "mvrx:arg"
    // intent extra as its argument and is keyed by its class name.
    private val vm: OrgAuthFailVM by lifecycleAwareLazy(this) {
        val arg: Any? = intent.extras?.get("mvrx:arg")
        val viewModelContext = ActivityViewModelContext(this, arg)
        MvRxViewModelProvider.get(
            OrgAuthFailVM::class.java,
            OrgAuthFailState::class.java,
            viewModelContext,
            OrgAuthFailVM::class.java.name
        )
    }

    // The back2Previous and exitAuth subscriptions share this single dialog. Being lazy, it is
    // only built the first time either request starts loading.
    private val returnPreviousLoading by lazy {
        createProgressDialog("等待中...")
    }

    override fun getLayoutRes() = R.layout.activity_org_auth_fail_result

    override fun initWidget() {
        app_bar.setState(
            IAppbar.State(
                leftIcon = Icons.ARROW_LEFT,
                centerText = "企业认证"
            )
        )
        app_bar.onBack {
            handleBackPress()
        }

        // Passing vm::back2Previous means the delegate's action starts the return request rather
        // than navigating directly.
        rcv_list
            .bind()
            .add(OrgAuthFailDelegate(vm::back2Previous))
            .initialize()

        // This runs after the list is initialized, so the results that arrive through the dataList
        // subscription have a list to update.
        vm.getAuthResult()
    }

    override fun observeVM() {
        vm.selectSubscribe(this, OrgAuthFailState::back2Previous) {
            it.isLoading {
                returnPreviousLoading.show()
            }

            it.isComplete {
                returnPreviousLoading.dismiss()
            }

            it.isSuccess {
                Router.getInstance()
                    .build("account/company")
                    .with(
                        "arg_need_org_info",
                        true
                    )
                    .go(this)
                    .also {
                        // Finishing after go removes this failure screen from the back stack.
                        finish()
                    }
            }
        }

        vm.selectSubscribe(this, OrgAuthFailState::exitAuth) {
            it.isLoading {
                returnPreviousLoading.show()
            }

            it.isComplete {
                returnPreviousLoading.dismiss()
            }

            it.isSuccess {
                QuActivityManager.INSTANCE.navigateToActivity(
                    "user_centre"
                )
            }
        }

        vm.selectSubscribe(this, OrgAuthFailState::dataList) {
            rcv_list.update(it)
        }
    }

    private fun handleBackPress() {
        createCommonDialog(
            "确认退出",
            "退出后，认证信息不保留，是否确认退出？"
        ) {
            vm.exitAuth()
        }
            .show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // Returning true consumes the back key, so the activity cannot close without the
        // confirmation dialog. Other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }
}
