/*
 * Lets an organization confirm its bank account by entering the small transfer amount it received.
 * On start it asks OrgVerifyAmountVM for auth info and shows the bank branch, card number and last
 * verify time. The toolbar submit button sends the typed amount to verifyAmount. The reset button
 * asks for a new transfer through resetAmount. Each action only changes view-model state, and that
 * state comes back through selectSubscribe on three slices: authInfo, submitResult and
 * resetAmount.
 */
package cn.dralatia.filoink.account_module.auth.company.verify

import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.account_module.AuthInfoInterceptor
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.auth.company.verify.view.InputAmountView
import cn.dralatia.filoink.account_module.auth.company.verify.view.OrgVerifyAmountInfoView
import cn.dralatia.filoink.account_module.auth.company.verify.view.ResetAmountView
import cn.dralatia.filoink.account_module.auth.faceDetect.view.AuthStatusView
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.common.mvrx.isComplete
import cn.dralatia.filoink.common.mvrx.isFail
import cn.dralatia.filoink.common.mvrx.isLoading
import cn.dralatia.filoink.common.mvrx.isSuccess
import cn.dralatia.filoink.extensions.res2ColorInt
import cn.dralatia.filoink.extensions.throttleFirstClick

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel

class OrgVerifyAmountActivity : BaseActivity() {
    private val vm: OrgVerifyAmountVM by viewModel()

    /**
     * Created lazily on first use. The same dialog serves both authInfo loads and submit results,
     * since handleLoadingDialog uses it for both.
     */
    private val progressDialog by lazy {
        createProgressDialog(this, "加载中...")
    }

    /**
     * A separate dialog for the reset request, so it never closes the shared loading dialog or is
     * closed by it.
     */
    private val resetAmountDialog by lazy {
        createProgressDialog(this, "申请打款中...")
    }


    /**
     * Sets up the widgets and their events
     */
    override fun initWidget() {
        initToolbar()
        findViewById<AuthStatusView>(R.id.authStatusView).render(
            "打款已受理！", R.drawable.pic_payment_success, "我们会向贵单位的对公银行账户提交一笔1元以下的打款申请，回填打款金额即可认证。"
        )
        // The countdown starts when the screen opens and starts again after each successful reset.
        findViewById<ResetAmountView>(R.id.resetAmount).onResetBtnClick(vm::resetAmount)
        findViewById<ResetAmountView>(R.id.resetAmount).startCountDown()
        // Submit stays enabled only while the field has text. Copying the current appbar state
        // keeps the title, icons and colors unchanged.
        findViewById<InputAmountView>(R.id.inputAmountLayout).onTextChange {
            findViewById<FLAppBar>(R.id.app_bar).setState(
                findViewById<FLAppBar>(R.id.app_bar).getApprState().copy(submitEnabled = it.isNotEmpty())
            )
        }
        findViewById<InputAmountView>(R.id.inputAmountLayout).showTipsDialog(supportFragmentManager)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_org_verify_amount
    }

    override fun initData() {
        // The result is delivered to the authInfo subscriptions in observeVM, not returned here.
        vm.getOrgAuthInfo()
    }

    private fun initToolbar() {
        findViewById<FLAppBar>(R.id.app_bar).apply {
            setState(
                IAppbar.State(
                    Icons.ARROW_LEFT, "企业认证", "下一步", false, res2ColorInt(
                        R.color.textMainColor
                    ), res2ColorInt(R.color.textNoInputColor)
                )
            )
            // Clicks pass through throttleFirstClick with a 2000 ms window before the amount is
            // sent.
            getSubmitView().throttleFirstClick(2000L) {
                vm.verifyAmount(this@OrgVerifyAmountActivity.findViewById<InputAmountView>(R.id.inputAmountLayout).getInputText())
            }
            // Back goes to the "user_centre" screen through the activity manager, not to the
            // previous screen.
            onBack { QuActivityManager.INSTANCE.navigateToActivity("user_centre") }
        }
    }


    override fun observeVM() {
        // UniqueOnly stops MvRx from delivering the last value again when this subscription
        // restarts, so a toast or render is not repeated.
        vm.selectSubscribe(this, OrgVerifyAmountState::authInfo, UniqueOnly("authInfo")) { authInfo ->
            authInfo.isFail {
                showToast(it.message ?: "未知错误")
            }
            authInfo.isSuccess {
                // Missing bank fields are shown as empty strings, and the last verify time is
                // passed through even when it is null.
                findViewById<OrgVerifyAmountInfoView>(R.id.orgAccountInfo).render(
                    it.authOrgVO?.bankSubbranchName ?: "", it.authOrgVO?.bankCardNo ?: "", it.authOrgVO?.verifyAmountLastTime
                )
            }
        }

        vm.selectSubscribe(this, OrgVerifyAmountState::submitResult, UniqueOnly("submitResult"), ::handleVerifyResult)

        // This has no UniqueOnly, so the loading dialog state is delivered again on restart and
        // stays in step with the current request.
        vm.selectSubscribe(this, OrgVerifyAmountState::authInfo) {
            handleLoadingDialog(it)
        }

        vm.selectSubscribe(this, OrgVerifyAmountState::resetAmount, UniqueOnly("resetAmount")) { asyncData ->
            asyncData.isComplete {
                resetAmountDialog.dismiss()
            }
            asyncData.isLoading {
                resetAmountDialog.show()
            }
            asyncData.isSuccess {
                findViewById<ResetAmountView>(R.id.resetAmount).startCountDown()
                // A successful reset returns the same authOrgVO data, so the account panel is
                // redrawn with it.
                findViewById<OrgVerifyAmountInfoView>(R.id.orgAccountInfo).render(
                    it.authOrgVO?.bankSubbranchName ?: "", it.authOrgVO?.bankCardNo ?: "",
                    it.authOrgVO?.verifyAmountLastTime
                )
            }
            asyncData.isFail { e ->
                showToast(e.message ?: "未知异常")
            }
        }
    }

    /**
     * A successful response can still carry a business code. Only code 0 and code 13003 leave this
     * screen; a failed request shows a toast. The loading dialog is updated first either way.
     */
    private fun handleVerifyResult(result: Async<FLResult<Unit>>) {
        handleLoadingDialog(result)
        result.isSuccess {
            when (it.code) {
                0 -> {
                    QuActivityManager.INSTANCE.finishActivity()
                    Router.instance.build("account/authResult").go(this)
                }
                // Code 13003 closes this screen too, and the auth result route goes through
                // AuthInfoInterceptor, which sends the stored 13003 to the failure screen; any
                // other code keeps the user here with the server message.
                13003 -> {
                    QuActivityManager.INSTANCE.finishActivity()
                    Router.instance.build("account/authResult").addInterceptor(AuthInfoInterceptor()).go(this)
                }
                else -> {
                    showToast(it.message)
                }
            }
        }
        result.isFail {
            showToast(it.message ?: "未知异常")
        }
    }

    /**
     * Shows the shared progressDialog while the request is loading and closes it once the request
     * is complete.
     */
    private fun handleLoadingDialog(async: Async<*>) {
        async.isLoading {
            progressDialog.show()
        }
        async.isComplete {
            progressDialog.dismiss()
        }
    }

    companion object {
        /**
         * The route path for this screen.
         */
        const val PATH = "auth/orgVerifyAmount"
    }
}
