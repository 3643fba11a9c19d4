/*
 * Password-change screen: each edit in the two password inputs is pushed into the view model, and
 * the throttled complete button calls its onComplete. observeVM reacts to state changes. The
 * enabled flag toggles the button. A successful request toasts, logs out and routes to login. A
 * failed request goes to handleError, and any error message is shown as a toast.
 */
package cn.dralatia.filoink.account_module.modifyPwd

import android.util.Log
import android.widget.TextView

import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.components.input.pwd.FLPwdInputWidget
import cn.dralatia.filoink.baselib.components.input.pwd.IPwdInput
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnLogout
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.common.mvrx.isFail
import cn.dralatia.filoink.common.mvrx.isSuccess
import cn.dralatia.filoink.extensions.throttleFirstClick

import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.ruffian.library.widget.RTextView

class ModifyPwdActivity : BaseActivity() {
    private val vm: ModifyPwdViewModel by viewModel()

    override fun getLayoutRes(): Int {
        return R.layout.activity_pwd_common
    }

    override fun initWidget() {
        findViewById<FLAppBar>(R.id.app_bar).setState(
            IAppbar.State(
                icon = Icons.ARROW_LEFT
            )
        )
        findViewById<FLAppBar>(R.id.app_bar).onBack {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text = "修改密码"
        findViewById<FLPwdInputWidget>(R.id.pwd1).setState(IPwdInput.State(
            hint = "请输入旧密码"
        ))

        findViewById<FLPwdInputWidget>(R.id.pwd1).stateChanged {
            vm.onOldPwdChange(it.content)
        }

        findViewById<FLPwdInputWidget>(R.id.pwd2).setState(IPwdInput.State(
            hint = "请输入新密码"
        ))

        findViewById<FLPwdInputWidget>(R.id.pwd2).stateChanged {
            vm.onNewPwdChange(it.content)
        }

        // Only the first tap in each 1500 ms window runs, so rapid taps cannot start several
        // change requests at once.
        findViewById<RTextView>(R.id.btn_complete).throttleFirstClick(1500L) {
            Log.d("ModifyPwdActivity", "${System.currentTimeMillis()}")
            vm.onComplete()
        }
    }

    override fun observeVM() {
        vm.selectSubscribe(this, ModifyPwdState::_enabled) {
            findViewById<RTextView>(R.id.btn_complete).isEnabled = it
        }
        // UniqueOnly("request") keeps a request result that was already handled from being handled
        // again when the view re-subscribes, so success does not toast or log out twice.
        vm.selectSubscribe(this, ModifyPwdState::request, UniqueOnly("request")) {
            it.isSuccess {
                showToast("密码修改成功")
                close()
            }

            it.isFail {
                handleError(it)
            }
        }
        // Stays null until the view model sets an error; UniqueOnly stops one message from
        // toasting again on re-subscription.
        vm.selectSubscribe(this, ModifyPwdState::errorMsg, UniqueOnly("errorMsg")) {
            it?.let {
                showToast(it.msg)
            }
        }
    }

    /**
     * Logs out via OnLogout before finishing every activity the manager tracks, then opens the
     * login route, so login is left with no older screen behind it.
     */
    fun close() {
        SpfDelight.INSTANCE.dispatch(OnLogout)

        QuActivityManager.INSTANCE.finishAllActivity()
        Router
            .getInstance()
            .build("login")
            .go(this)
    }
}
