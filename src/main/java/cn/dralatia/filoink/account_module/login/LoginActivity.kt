/*
 * Login screen that forwards phone and password input to LoginViewModel, starts the login through
 * it, and reacts to the resulting request state. initWidget first asks the view model's state
 * whether the user is already logged in; if so it routes straight to the main screen and sets
 * nothing else up. observeVM then drives the UI from state: the request stream shows and hides a
 * progress dialog, navigates on success and reports failures, while mobile and password changes
 * toggle the login button.
 */
package cn.dralatia.filoink.account_module.login

import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.button.UITextView
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.input.common.FLCommonInputWidget
import cn.dralatia.filoink.baselib.components.input.common.ICommonInput
import cn.dralatia.filoink.baselib.components.input.pwd.FLPwdInputWidget
import cn.dralatia.filoink.baselib.components.input.pwd.IPwdInput
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.common.mvrx.isComplete
import cn.dralatia.filoink.common.mvrx.isFail
import cn.dralatia.filoink.common.mvrx.isLoading
import cn.dralatia.filoink.common.mvrx.isSuccess
import cn.dralatia.filoink.glide.easyLoad
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.dralatia.res_lib.CommonRes
import com.ruffian.library.widget.RTextView
import androidx.appcompat.widget.AppCompatImageView

class LoginActivity : BaseActivity() {
    private val vm: LoginViewModel by viewModel()

    /**
     * 进度dialog组件
     */
    internal val progressDialog: QuDialogFragment by lazy { createProgressDialog(this, "登录中...") }

    override fun getLayoutRes(): Int = R.layout.activity_login

    override fun initWidget() {
        // The early return leaves the inputs and buttons unbound, which is harmless because toMain
        // finishes this activity.
        if (withState(vm) { it.isLogin() }) {
            toMain()
            return
        }
        // If the skin resources or any nested field is null, easyLoad receives an empty string
        // instead.
        easyLoad(Glide.with(this), findViewById<AppCompatImageView>(R.id.iv_logo), CommonRes.res?.skinMobileModel?.otherPics?.mobileLogoPic ?: "")
        findViewById<FLCommonInputWidget>(R.id.fli_phone).setState(ICommonInput.State("账号", "请输入手机号"))
        findViewById<FLCommonInputWidget>(R.id.fli_phone).stateChanged {
            vm.onPhoneChange(it.content)
        }
        findViewById<FLPwdInputWidget>(R.id.fli_pwd).setState(IPwdInput.State("密码", "请输入密码"))
        findViewById<FLPwdInputWidget>(R.id.fli_pwd).stateChanged {
            vm.onPwdChange(it.content)
        }
        findViewById<UITextView>(R.id.forget_pwd).setOnClickListener {
            Router.getInstance().build("account/getCode").with("action", "@reset_pwd").go(this)
        }
        findViewById<UITextView>(R.id.register).setOnClickListener {
            Router.getInstance().build("register").go(this)
        }
        findViewById<RTextView>(R.id.login).setOnClickListener {
            vm.login()
        }
    }

    override fun observeVM() {
        // UniqueOnly delivers each request value once, so re-subscribing does not replay a past
        // success and navigate again.
        vm.selectSubscribe(this, LoginState::request, UniqueOnly("loginReq")) {
            it.isLoading {
                progressDialog.show()
            }
            it.isSuccess {
                toMain()
            }
            it.isFail { e ->
                handleError(e)
            }
            it.isComplete {
                progressDialog.hide()
            }
        }
        // The full state is read so that isButtonEnable judges both fields together whenever
        // either one changes.
        vm.selectSubscribe(this, LoginState::mobile, LoginState::pwd) { _, _ ->
            val isButtonEnable = withState(vm) {
                it.isButtonEnable()
            }
            findViewById<RTextView>(R.id.login).isEnabled = isButtonEnable
        }
    }

    /**
     * finish() removes the login screen, so pressing back from main does not return here.
     */
    internal fun toMain() {
        Router.getInstance().build("main").go(this)
        finish()
    }
}
