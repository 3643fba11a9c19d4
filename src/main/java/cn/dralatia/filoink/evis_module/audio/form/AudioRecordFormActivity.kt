/*
 * Collects the name for a new audio forensics record and submits it before the recording screen
 * opens. initWidget sets up the app bar and form rows and forwards every name edit to the view
 * model. observeVM reacts to two slices of that state: the name drives the app bar's state, and
 * the request drives the progress dialog, error handling and navigation. submit checks the name
 * locally first, then requires the location permission before the view model sends anything.
 */
package cn.dralatia.filoink.evis_module.audio.form

import android.view.View
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.form.IFormInput
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.common.mvrx.isComplete
import cn.dralatia.filoink.common.mvrx.isFail
import cn.dralatia.filoink.common.mvrx.isLoading
import cn.dralatia.filoink.common.mvrx.isSuccess
import cn.dralatia.filoink.databinding.ActivityForensicsAudioFormBinding
import cn.dralatia.filoink.evis_module.audio.ForensicsPermissionHelper
import cn.dralatia.filoink.evis_module.audio.forensics.ForensicsAudioActivity
import cn.dralatia.filoink.extensions.isMatchPattern
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.StringUtils
import com.dralatia.res_lib.CommonRes

class AudioRecordFormActivity : BaseActivity() {
    companion object {
        const val PATH = "forensics_audio_form"
    }

    private lateinit var binding: ActivityForensicsAudioFormBinding

    private val viewModel: AudioRecordFormViewModel by viewModel()

    /**
     * Lazy, so the dialog is only built the first time a request enters the loading state.
     */
    private val progressDialog: QuDialogFragment by lazy {
        createProgressDialog("提交中")
    }

    override fun createContentView(): View {
        binding = ActivityForensicsAudioFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        binding.appBar.setState(IAppbar.State(Icons.ARROW_LEFT, "录音取证", "提交"))
        binding.appBar.onBack {
            finish()
        }
        binding.appBar.onSubmit {
            submit()
        }
        // Falls back to empty tips when the fee rules or their sound entry are null.
        binding.feeTips.renderTips(CommonRes.getFeeRules()?.sound?.descp ?: "")
        binding.forensicsType.setState(IFormInput.State("取证类型", content = "录音取证", showDivider = false, editable = false))
        binding.forensicsName.setState(IFormInput.State("取证名称", "请输入取证名称", showDivider = false))
        binding.forensicsName.contentChanged { viewModel.onNameChange(it) }
    }

    override fun observeVM() {
        viewModel.selectSubscribe(this, AudioRecordFormState::name) {
            // The fourth State argument follows whether the name is non-blank, so a name of only
            // spaces counts as empty here.
            binding.appBar.setState(IAppbar.State(Icons.ARROW_LEFT, "录音取证", "提交", it.isNotBlank()))
        }
        viewModel.selectSubscribe(this, AudioRecordFormState::request, UniqueOnly("request")) { req ->
            req.isLoading { progressDialog.show() }
            // The dialog is dismissed on completion, before the failure or success branch runs, so
            // it never stays over the next screen.
            req.isComplete { progressDialog.dismiss() }
            req.isFail { handleError(it) }
            // The success value is handed to the recording screen's route.
            req.isSuccess { ForensicsAudioActivity.route(it).go(this) }
        }
    }

    private fun ifDropFromData() {
        withState(viewModel) {
            // An untouched form closes at once; otherwise the user must confirm in the dialog
            // before finish is called.
            if (it.name.isEmpty()) finish()
            else {
                createCommonDialog("确认退出", "退出后，您的录音将无法保留，是否确认退出？") {
                    finish()
                }.show()
            }
        }
    }

    private fun submit() {
        // withState reads the current state synchronously, so this is the latest name the view
        // model has received.
        val name = withState(viewModel) { it.name }
        with(name) {
            // Accepts 1 to 20 characters, each an ASCII letter, a digit or a character in the
            // U+4E00–U+9FA5 range. For example, "Rec 1" fails because of the space, and an empty
            // name fails the length rule.
            if (!name.isMatchPattern("^[A-Za-z0-9\\u4e00-\\u9fa5]{1,20}$")) {
                showToast(StringUtils.getString(R.string.forensics_name_error))
                return
            }
        }

        // The view model's submit runs only after the permission check reaches doNext. Both
        // deny callbacks are empty, so a denial leaves the form as it is with no message.
        ForensicsPermissionHelper.requestLocation(act = this,
            closeActivityWhenDeny = false,
            onDeny = { },
            onResume = { },
            doNext = {
                viewModel.submit()
            })
    }
}
