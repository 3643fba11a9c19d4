/*
 * Drives the set-password screen. initState seeds the view model's state from the intent's action,
 * mobile and code extras, the two password widgets copy their text into pwd1 and pwd2, and
 * observeVM binds the derived title, the button's enabled flag and the request result back to the
 * views. A button tap checks the passwords locally before asking the view model to submit, and the
 * outcome either opens the main route or goes through the shared error pipeline.
 */
package cn.dralatia.filoink.account_module.setPwd

import android.os.Bundle
import android.util.Log
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import cn.dralatia.android.mvvmlite.MVVMBaseActivity
import cn.dralatia.android.mvvmlite.activityViewModel
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.errormanager.ActivitySource
import cn.dralatia.android.quuikit.errormanager.QuErrorManager
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.FLCustomErrorHandler
import cn.dralatia.filoink.baselib.FLCustomErrorParser
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.components.input.pwd.FLPwdInputWidget
import cn.dralatia.filoink.baselib.components.input.pwd.IPwdInput
import cn.dralatia.filoink.extensions.isMatchPattern
import cn.dralatia.filoink.extensions.throttleFirstClick

import com.ruffian.library.widget.RTextView

class SetPwdActivity : MVVMBaseActivity() {

    /**
     * Resolved lazily, so the first access from any callback creates or fetches it.
     */
    private val viewModel: SetPwdViewModel by lazy {
        activityViewModel(SetPwdViewModel::class.java)
    }

    override fun provideLayoutId(): Int {
        return R.layout.activity_pwd_common
    }

    override fun initComponents(savedInstanceState: Bundle?) {
        findViewById<FLAppBar>(R.id.app_bar)
            .setState(IAppbar.State(Icons.ARROW_LEFT))
        findViewById<FLAppBar>(R.id.app_bar)
            .onBack {
                QuActivityManager.INSTANCE.finishActivity()
            }

        findViewById<FLPwdInputWidget>(R.id.pwd1)
            .setState(
                IPwdInput.State(
                    hint = "请输入密码"
                )
            )
        // Every edit replaces pwd1 in state, which also re-evaluates _enabled for the complete
        // button.
        findViewById<FLPwdInputWidget>(R.id.pwd1)
            .stateChanged {
                viewModel.setState { copy(pwd1 = it.content) }
            }

        findViewById<FLPwdInputWidget>(R.id.pwd2)
            .setState(
                IPwdInput.State(
                    hint = "请再次输入密码"
                )
            )
        findViewById<FLPwdInputWidget>(R.id.pwd2)
            .stateChanged {
                viewModel.setState { copy(pwd2 = it.content) }
            }

        // Only the first tap within a 1500 ms window runs the check, which keeps rapid taps from
        // submitting twice.
        findViewById<RTextView>(R.id.btn_complete)
            .throttleFirstClick(1500) {
                verifyThenSubmit()
            }

    }

    override fun initState(savedInstanceState: Bundle?) {
        // The action value selects the title text through SetPwdState._title, and mobile and code
        // are kept in state for the view model's submit.
        viewModel.setState {
            copy(
                action = parse(intent, "action"),
                mobile = parse(intent, "mobile"),
                code = parse(intent, "code")
            )
        }
    }

    override fun observeVM(savedInstanceState: Bundle?) {
        viewModel.selectSubscribe(this, SetPwdState::_title) {
            findViewById<TextView>(R.id.tv_title).text = it
        }

        viewModel.selectSubscribe(this, SetPwdState::_enabled) {
            findViewById<RTextView>(R.id.btn_complete).isEnabled = it
        }

        // Success leaves the screen for the main route, and failure passes the throwable to
        // handleError.
        viewModel.asyncSubscribe(
            this,
            SetPwdState::request,
            success = {
                toMain(this)
            },
            fail = {
                handleError(it)
            }
        )
    }


    /**
     * Reads a single snapshot of state, and each return@with stops before onComplete is called.
     */
    private fun verifyThenSubmit() = with(viewModel.state) {

        Log.d("SetPWd", "currentTime ${System.currentTimeMillis()}")
        if (pwd1 != pwd2) {
            showToast("两次密码输入不一致")
            return@with
        }

        // Each rule also requires 6 to 20 characters. For example, "abc123" scores 2 (digit and
        // letter) and passes, "123456" scores 1 and is rejected, and anything shorter than 6
        // matches no rule and scores 0.
        var securityLevel = 0

        if (pwd1.isMatchPattern("^(?=.*\\d).{6,20}$")) securityLevel++
        if (pwd1.isMatchPattern("^(?=.*[a-zA-Z]).{6,20}$")) securityLevel++
        if (pwd1.isMatchPattern("^(?=.*[!@#\$%^&*]).{6,20}\$")) securityLevel++

        if (securityLevel < 2) {
            showToast("密码格式错误")
            return@with
        }

        viewModel.onComplete()
    }

    private fun toMain(host: FragmentActivity) {
        // The tracked activities are finished first, then the route named main is started from
        // host.
        QuActivityManager.INSTANCE.finishAllActivity()
        Router.instance.build("main").go(host)
    }

    /**
     * The throwable goes through FLCustomErrorParser, bound to this activity, and then
     * FLCustomErrorHandler once start() runs.
     */
    private fun handleError(e: Throwable) {
        QuErrorManager
            .with(this)
            .exception()
            .error(e)
            .parser(FLCustomErrorParser(
                ActivitySource(this)
            ))
            .handler(FLCustomErrorHandler())
            .start()
    }
}
