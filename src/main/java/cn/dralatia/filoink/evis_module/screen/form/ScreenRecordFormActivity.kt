/*
 * Lets the user name a screen-recording forensics item and then start the recording. The name
 * typed into the form goes to the MvRx view model through onNameChange. A subscription to the name
 * turns the app bar's submit button on or off. On submit, the name is checked and location
 * permission is requested. Only then does the view model request an RTMP URL. A second
 * subscription follows that request: it shows or hides the progress dialog, opens the recording
 * screen on success and reports errors on failure.
 */
package cn.dralatia.filoink.evis_module.screen.form

import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.components.form.IFormInput
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.common.mvrx.isComplete
import cn.dralatia.filoink.common.mvrx.isFail
import cn.dralatia.filoink.common.mvrx.isLoading
import cn.dralatia.filoink.common.mvrx.isSuccess
import cn.dralatia.filoink.evis_module.audio.ForensicsPermissionHelper
import cn.dralatia.filoink.evis_module.screen.screenRecord.ForensicsScreenActivity
import cn.dralatia.filoink.extensions.isMatchPattern

import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRx
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.StringUtils
import com.dralatia.res_lib.CommonRes
import kotlinx.android.synthetic.main.activity_forensics_screen_record_form.*

class ScreenRecordFormActivity : BaseActivity() {

    // The view model is scoped to this activity and keyed by its class name, so later lookups get
    // the same instance. It is seeded with the MvRx argument from the intent extras, if present.
    private val viewModel: ScreenRecordFormViewModel by lifecycleAwareLazy(this) {
        val factoryClass = ScreenRecordFormViewModel::class.java
        val factoryState = ScreenRecordFormState::class.java
        MvRxViewModelProvider.get(factoryClass, factoryState, ActivityViewModelContext(this, intent.extras?.get(MvRx.KEY_ARG)), factoryClass.name)
    }

    // Created on first use, so the loading and complete branches share one dialog instance.
    private val progressDialog by lazy {
        createProgressDialog(this, "加载中...")
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_forensics_screen_record_form
    }

    override fun initWidget() {
        // Submit starts disabled; the name subscription in observeVM enables it once a name is
        // entered.
        app_bar.setState(
            IAppbar.State(
                icon = Icons.ARROW_LEFT,
                title = "录屏取证",
                rightTitle = "开始",
                enableSubmit = false
            )
        )
        app_bar.onBack {
            finish()
        }
        app_bar.onSubmit {
            submit()
        }
        // Renders empty tips when the fee rules or their screen entry are null.
        feeTips.renderTips(CommonRes.getFeeRules()?.screen?.descp ?: "")
        forensics_type.setState(
            IFormInput.State(
                title = "取证类型",
                content = "录屏取证",
                showDivider = false,
                editable = false
            )
        )
        forensics_name.setState(
            IFormInput.State(
                title = "取证名称",
                hint = "请输入取证名称",
                showDivider = false
            )
        )
        // Each edit updates the view model's name, which in turn re-renders the app bar through
        // the name subscription.
        forensics_name.contentChanged {
            this@ScreenRecordFormActivity.viewModel.onNameChange(it)
        }
    }

    override fun observeVM() {
        // The full app bar state is rebuilt each time, because setState takes a whole State. For
        // example, a name of "" disables submit and "a" enables it.
        viewModel.selectSubscribe(this, ScreenRecordFormState::name) {
            app_bar.setState(
                IAppbar.State(
                    icon = Icons.ARROW_LEFT,
                    title = "录屏取证",
                    rightTitle = "开始",
                    enableSubmit = it.isNotEmpty()
                )
            )
        }
        // UniqueOnly with a fixed key stops the same request value from being delivered again, so
        // a finished request does not reopen the recording screen.
        viewModel.selectSubscribe(this, ScreenRecordFormState::request, deliveryMode = UniqueOnly("ScreenRecordFormActivity_request")) {
            it.isLoading {
                progressDialog.show()
            }

            // Dismissal runs for both success and failure, before the navigation or error handling
            // below.
            it.isComplete {
                progressDialog.dismiss()
            }

            // The success value is the stream URL passed on to the recording screen.
            it.isSuccess {
                toScreenRecord(it)
            }

            it.isFail {
                handleError(it)
            }
        }
    }

    private fun ifDropFormData (){
        withState(viewModel) {
            if (it.name.isEmpty()) {
                finish()
            } else {
                createCommonDialog(
                    "确认退出",
                    "退出后，该录屏取证将无法保留，是否确认退出？",
                    onPositiveListener = {
                        finish()
                    }
                ).show()
            }
        }
    }

    private fun toScreenRecord(url: String) {
        ForensicsScreenActivity.route(url)
            .go(this)
    }

    private fun submit() {
        // 1 to 20 letters, digits or CJK characters
        val checkName = withState(viewModel) { it.name }.isMatchPattern("^[A-Za-z0-9\\u4e00-\\u9fa5]{1,20}\$")
        if(!checkName){
            showToast(StringUtils.getString(R.string.forensics_name_error))
            return
        }

        // The URL is requested only inside the permission callback, so no request is made until
        // that callback runs.
        ForensicsPermissionHelper.requestLocation(this, false){
            viewModel.requestRtmpUrl()
        }
    }

    companion object {
        const val PATH = "screen_record_form"
    }
}
