/*
 * Collects a numeric verification code and passes it to the view model, whose state holds the
 * action and content read from the launching intent. initState seeds that state, initComponents
 * wires the code input to verifyCode and the countdown button to requestCode, and observeVM
 * renders state changes. A successful verification lets viewModel.navigation choose between
 * opening password setup and finishing email binding.
 */
package cn.dralatia.filoink.account_module.verifyCode

import android.os.Bundle
import cn.dralatia.android.mvvmlite.MVVMBaseActivity
import cn.dralatia.android.mvvmlite.activityViewModel
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.authcode.NumDelegate
import cn.dralatia.android.quuikit.authcode.bind
import cn.dralatia.android.quuikit.authcode.update
import cn.dralatia.android.quuikit.errormanager.ActivitySource
import cn.dralatia.android.quuikit.errormanager.QuErrorManager
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.FLCustomErrorHandler
import cn.dralatia.filoink.baselib.FLCustomErrorParser
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import kotlinx.android.synthetic.main.activity_verify_code.*

class CodeVerifyActivity : MVVMBaseActivity() {

    // Created on first access; every lifecycle method below reads this one instance.
    val viewModel by lazy { activityViewModel(this, CodeVerifyViewModel::class.java) }

    override fun provideLayoutId(): Int {
        return R.layout.activity_verify_code
    }

    override fun initComponents(savedInstanceState: Bundle?) {
        app_bar.setState(IAppbar.State(Icons.ARROW_LEFT))
        app_bar.onBack {
            QuActivityManager.INSTANCE.finishActivity()
        }

        // When the last digit is entered, onComplete passes the whole code to verifyCode.
        auth_code.bind()
            .addDelegate(NumDelegate())
            .onComplete { viewModel.verifyCode(it) }
            .initialize()

        btn_count_down.setOnClickListener {
            viewModel.requestCode()
        }

        // The countdown starts as soon as the screen is built, and each successful codeRequest
        // restarts it.
        btn_count_down.start()
    }

    override fun initState(savedInstanceState: Bundle?) {
        viewModel.setState {
            // A launch with action "@bind_email" makes _count 6, so the input below shows 6 digits
            // instead of 4.
            copy(content = intent.parse("content"), action = intent.parse("action"))
        }
    }

    override fun observeVM(savedInstanceState: Bundle?) {
        viewModel.selectSubscribe(this, CodeVerifyState::content) {
            tv_auth_code_sent.text = String.format(getString(R.string.auth_code_sent), it)
        }

        viewModel.selectSubscribe(this, CodeVerifyState::_count) {
            auth_code.update(it)
        }

        viewModel.asyncSubscribe(
            this,
            CodeVerifyState::codeRequest,
            success = {
                btn_count_down.start()
            },
            fail = {
                handleError(it)
            })

        // Both request failures go through handleError, while a successful verify hands routing to
        // the view model.
        viewModel.asyncSubscribe(
            this,
            CodeVerifyState::verifyRequest,
            success = {
                viewModel.navigation(
                    toPwdSet = {
                        toPwdSet(it)
                    },
                    bindEmail = {
                        bindEmail()
                    })
            },
            fail = {
                handleError(it)
            })
    }

    private fun toPwdSet(state: CodeVerifyState) {
        // Closes this screen, then opens "pwd_set" with the state's action, its content as
        // "mobile", and its code.
        QuActivityManager.INSTANCE.finishActivity()
        Router.getInstance().build("pwd_set").with("action", state.action).with("mobile", state.content)
            .with("code", state.code).go(this)
    }

    private fun bindEmail() {
        showToast("邮箱绑定成功")
        // Closes the screens in the range bounded by the "account/getCode" and "code_verify"
        // routes.
        QuActivityManager.INSTANCE.finishAllByRange("account/getCode", "code_verify")
    }

    private fun handleError(e: Throwable) {
        // Errors are parsed with this activity as their source and then passed to
        // FLCustomErrorHandler.
        QuErrorManager.with(this).exception().error(e).parser(FLCustomErrorParser(ActivitySource(this)))
            .handler(FLCustomErrorHandler()).start()
    }
}
