/*
 * Collects a name for a photo evidence capture, checks it and opens the camera screen. The view
 * model holds the name: typing updates it, and a subscription enables the app bar's submit button
 * only while the name is non-empty. On submit, a name that fails the pattern shows a toast and
 * stops there. A second subscription follows submitRequest to show and hide the progress dialog
 * and to open the completion screen on success.
 */
package cn.dralatia.filoink.evis_module.photo.form

import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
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
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.photo.camera.ForensicsCameraActivity
import cn.dralatia.filoink.evis_module.photo.camera.PicUploadServiceHelper
import cn.dralatia.filoink.extensions.isMatchPattern
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.StringUtils
import com.dralatia.res_lib.CommonRes
import kotlinx.android.synthetic.main.activity_forensics_photo_form.*

class PhotoFormActivity : BaseActivity() {

    private val viewModel: PhotoFormViewModel by viewModel()

    // Built lazily, so the dialog is created only the first time a request is loading.
    private val progressDialog: QuDialogFragment by lazy {
        createProgressDialog("提交中")
    }
    // Its binder stays null until the service has been bound.
    private val helper = PicUploadServiceHelper()

    override fun getLayoutRes(): Int {
        return R.layout.activity_forensics_photo_form
    }

    override fun initWidget() {
        app_bar.setState(IAppbar.State(Icons.ARROW_LEFT, "拍照取证", "提交", false))
        app_bar.onBack(::finish)
        app_bar.onSubmit {
            val name = withState(viewModel) { it.name }
            // Accepts 1 to 20 ASCII letters, digits or CJK ideographs; "ab c" fails on the space,
            // and a 21-character name fails even though the button is enabled.
            if (!name.isMatchPattern("^[A-Za-z0-9\\u4e00-\\u9fa5]{1,20}$")) {
                val errorText = StringUtils.getString(R.string.forensics_name_error)
                showToast(errorText)
                return@onSubmit
            }
            // Reuse the upload service if it is already bound, otherwise bind it
            helper.binder?.reInit(name) ?: helper.bindService(this, this, null)
            // Opens the camera without waiting for the bind to complete.
            ForensicsCameraActivity.route().go(this)
        }

        feeTips.renderTips(CommonRes.feeRules?.photo?.descp ?: "")
        forensics_type.setState(IFormInput.State("取证类型", "", "拍照取证", false, false))
        forensics_name.setState(IFormInput.State("取证名称", "请输入取证名称", "", false, false))
        forensics_name.contentChanged {
            viewModel.onNameChange(it)
        }
    }

    override fun observeVM() {
        viewModel.selectSubscribe(this, PhotoFormState::name) {
            app_bar.setState(IAppbar.State(Icons.ARROW_LEFT, "拍照取证", "提交", it.isEmpty().not()))
        }

        // UniqueOnly stops the last request state from being delivered again when the subscription
        // restarts, so the dialog or navigation does not repeat.
        viewModel.selectSubscribe(this, PhotoFormState::submitRequest, UniqueOnly("submitRequest")) {
            it.isLoading { progressDialog.show() }
            // Runs after success and after failure, so the dialog is hidden on both paths.
            it.isComplete { progressDialog.hide() }
            it.isSuccess { toComplete() }
            it.isFail(::handleError)
        }
    }
    fun toComplete() {
        Router.getInstance()
            .build("evidence_complete")
            .with("category_type", CategoryType.Photo)
            .go(this)
    }
    companion object {
        const val PATH = "forensics_photo_form"
    }
}
