/*
 * Drives a phone-number registration screen. The input and license widgets push the mobile number
 * and license acceptance into RegisterViewModel. The resulting RegisterState flows back through
 * the subscriptions set up in observeVM, which enable the fetch-code button. Tapping that button
 * calls requestCode. The activity then watches the request Async, routing to "code_verify" with
 * the mobile on success and passing failures to QuErrorManager.
 */
package cn.dralatia.filoink.account_module.register

import android.os.Bundle
import android.text.InputType
import android.util.Log
import androidx.fragment.app.FragmentActivity
import cn.dralatia.android.mvvmlite.MVVMBaseActivity
import cn.dralatia.android.mvvmlite.activityViewModel
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.errormanager.ActivitySource
import cn.dralatia.android.quuikit.errormanager.QuErrorManager
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.FLCustomErrorHandler
import cn.dralatia.filoink.baselib.FLCustomErrorParser
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.components.dialog.FLLicenseDelegate
import cn.dralatia.filoink.baselib.components.input.common.FLCommonInputWidget
import cn.dralatia.filoink.baselib.components.input.common.ICommonInput
import cn.dralatia.filoink.baselib.components.license.FLLicenseWidget
import cn.dralatia.filoink.baselib.components.license.ILicense
import com.dralatia.res_lib.CommonRes
import com.ruffian.library.widget.RTextView

class RegisterActivity : MVVMBaseActivity() {

    /**
     * Lazy, so the view model is resolved only when initComponents or observeVM first touch it.
     */
    private val viewModel by lazy {
        activityViewModel(RegisterViewModel::class.java)
    }

    override fun initComponents(savedInstanceState: Bundle?) {
        findViewById<FLAppBar>(R.id.app_bar).setState(
            IAppbar.State(
            icon = Icons.ARROW_LEFT
        )
        )
        findViewById<FLAppBar>(R.id.app_bar).onBack {
            QuActivityManager.INSTANCE.finishActivity()
        }
        findViewById<FLCommonInputWidget>(R.id.fli_phone).apply {
            setState(ICommonInput.State(country = "+86", hint = "请输入手机号", inputType = InputType.TYPE_CLASS_PHONE))
            // Every edit copies the widget content into mobile; observeVM then recomputes the
            // button's enabled flag from it.
            stateChanged { state->
                viewModel.setState {
                    copy(mobile = state.content)
                }
            }
        }
        findViewById<FLLicenseWidget>(R.id.license_widget).apply {
            setState(ILicense.State())
            // Checkbox changes go through viewModel.accept instead of a direct setState copy.
            onStateChange { state ->
                viewModel.accept(state.checked)
            }
            onLicenseClick {
                displayLicenseDialog()
            }
        }
        findViewById<RTextView>(R.id.btn_fetch_code).setOnClickListener {
            viewModel.requestCode()
        }
    }

    override fun observeVM(savedInstanceState: Bundle?) {
        // The button is enabled only when the license is accepted and the mobile is not blank; for
        // example, accept true with mobile "   " keeps it disabled.
        viewModel.selectSubscribe(this, RegisterState::accept, RegisterState::mobile) {
            accept, mobile ->
            findViewById<RTextView>(R.id.btn_fetch_code).isEnabled = accept && mobile.isNotBlank()
        }
        // The first lambda runs when request succeeds and the second receives the failure's
        // Throwable, so each completed request either navigates or reports an error.
        viewModel.asyncSubscribe(this, RegisterState::request, {
            toCodeVerify(this)
        }, {
            handleError(it)
        })

    }

    private fun toCodeVerify(host: FragmentActivity) {
        // withState reads the current snapshot, so the route carries whatever mobile the state
        // holds at this moment.
        viewModel.withState {
            Router.getInstance()
                .build("code_verify")
                .with("action", "@register")
                .with("content", it.mobile)
                .go(host)
        }

    }

    private fun displayLicenseDialog() {
        // Falls back to an empty string when the resources or skin model are missing, in which
        // case urlContact becomes "/document".
        val pcSite = CommonRes.res?.skinMobileModel?.pcSite ?: ""
        Log.d("register", "pcsite ${pcSite}")
        // Avoids a doubled slash: both "site/" and "site" yield "site/document".
        val urlContact = if(pcSite.endsWith("/")){
            "${pcSite}document"
        }else "$pcSite/document"
        QuDialogFragment.Builder(supportFragmentManager)
            .addDelegate(FLLicenseDelegate())
            .putExtras("url", urlContact)
            .setAnim(R.style.dialog_scale_anim)
            .setDimAmount(0.65f).create().show()
    }

    private fun handleError(e: Throwable) {
        // Parser and handler are configured first; start then runs the chain on the given error.
        QuErrorManager.with(this)
            .exception()
            .error(e)
            .parser(FLCustomErrorParser(ActivitySource(this)))
            .handler(FLCustomErrorHandler())
            .start()
    }

    /**
     * Left empty; nothing is restored from savedInstanceState.
     */
    override fun initState(savedInstanceState: Bundle?) {
    }

    override fun provideLayoutId(): Int {
        return R.layout.acitivty_register
    }


}
