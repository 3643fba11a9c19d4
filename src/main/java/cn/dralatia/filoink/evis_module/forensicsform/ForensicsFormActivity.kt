/*
 * Collects an evidence name for a chosen category and then starts that category's capture flow.
 * The category arrives as a route argument, goes into the view model's state, and sets up the app
 * bar, form inputs and fee tips. Name edits flow into the view model, and its evidenceName
 * subscription switches the submit button on or off. On submit, the photo category hands the name
 * to an upload service and opens the camera. Every other category requests location and then asks
 * the view model for a streaming URL, whose rtmpRequest subscription drives the progress dialog,
 * errors and navigation.
 */
package cn.dralatia.filoink.evis_module.forensicsform

import android.content.Context
import android.content.Intent
import android.view.View
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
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
import cn.dralatia.filoink.databinding.ActivityForensicsFormCommonBinding
import cn.dralatia.filoink.evis_module.audio.ForensicsPermissionHelper
import cn.dralatia.filoink.evis_module.audio.forensics.ForensicsAudioActivity
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.photo.camera.ForensicsCameraActivity
import cn.dralatia.filoink.evis_module.photo.camera.PicUploadServiceHelper
import cn.dralatia.filoink.evis_module.screen.screenRecord.ForensicsScreenActivity
import cn.dralatia.filoink.evis_module.video.videoRecord.ForensicsVideoRecordActivity
import cn.dralatia.filoink.extensions.isMatchPattern
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.StringUtils
import com.dralatia.res_lib.CommonRes

class ForensicsFormActivity : BaseActivity() {

    companion object {
        const val ARG_TYPE = "ARG_TYPE"
        const val PATH = "/forensics/commonForm"

        /**
         * The category travels under ARG_TYPE, the same key initWidget parses it back with.
         */
        fun route(type: CategoryType, ctx: Context) {
            Router.getInstance().build(PATH).with(ARG_TYPE, type).go(ctx)
        }
    }

    private lateinit var binding: ActivityForensicsFormCommonBinding

    private val vm: ForensicsFormVM by viewModel()

    private val progressDialog by lazy {
        createProgressDialog(this, "提交中")
    }

    private val picUploadHelper by lazy {
        PicUploadServiceHelper()
    }

    override fun createContentView(): View {
        binding = ActivityForensicsFormCommonBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        val type = parse<CategoryType>(ARG_TYPE)
        // Stores the category in view model state, where onSubmitBtnClick and the rtmpRequest
        // subscription read it back as it.type.
        vm.initType(type)
        // Submit starts disabled and is enabled only once the evidenceName subscription sees a
        // non-blank name.
        renderAppBar(type, false)
        renderInputWidget(type)
        renderFeeTips(type)

        binding.appBar.onSubmit {
            onSubmitBtnClick()
        }

        binding.appBar.onBack {
            this.finish()
        }

        binding.forensicsName.contentChanged {
            vm.onNameChange(it)
        }
    }

    /**
     * Reads a state snapshot; with no type the click does nothing, and any type other than Photo
     * takes the URL path, including types jump2RtmpPage has no branch for.
     */
    private fun onSubmitBtnClick() = withState(vm) {
        it.type?.apply {
            if (this.type == CategoryType.Photo.type) {
                jump2PhotoPage()
            } else {
                getRtmpUrl()
            }
        }
    }

    private fun getRtmpUrl() {
        val name = withState(vm) { it.evidenceName }

        // Accepts 1 to 20 characters, each an ASCII letter, digit or CJK ideograph: "取证01" passes,
        // "a b" fails on the space. A name of spaces alone enables submit but fails here.
        if (!name.isMatchPattern("^[A-Za-z0-9\\u4e00-\\u9fa5]{1,20}\$")) {
            showToast(StringUtils.getString(R.string.forensics_name_error))
            return
        }

        // The URL request is made only from the trailing callback; the two empty callbacks leave
        // the form as it is.
        ForensicsPermissionHelper.requestLocation(
            this,
            false,
            {},
            {}
        ) {
            vm.getRtmpUrl()
        }
    }

    override fun observeVM() {
        vm.selectSubscribe(this, ForensicsFormState::evidenceName) {
            val enable = it.isNotBlank()
            withState(vm) {
                it.type?.let { type ->
                    renderAppBar(type, enable)
                }
            }
        }

        // UniqueOnly keeps the same request result from being delivered again to a new
        // subscription, so a finished request does not open the recorder a second time.
        vm.selectSubscribe(this, ForensicsFormState::rtmpRequest, UniqueOnly("rtmpRequest")) {
            it.isLoading { progressDialog.show() }
            it.isComplete { progressDialog.dismiss() }
            it.isFail(::handleError)
            // The success value is the URL string, passed on together with the current category.
            it.isSuccess {
                withState(vm) { st ->
                    st.type?.let { type -> jump2RtmpPage(type, it) }
                }
            }
        }
    }

    private fun renderFeeTips(category: CategoryType) {
        val tip = when (category.type) {
            CategoryType.Audio.type -> {
                CommonRes.feeRules?.sound?.descp
            }
            CategoryType.Video.type -> {
                CommonRes.feeRules?.video?.descp
            }
            CategoryType.Screen.type -> {
                CommonRes.feeRules?.screen?.descp
            }
            CategoryType.Photo.type -> {
                CommonRes.feeRules?.photo?.descp
            }
            else -> null
        }
        // A missing fee rule set, section or description, or an unlisted category, renders an
        // empty tip.
        binding.feeTips.renderTips(tip ?: "")
    }

    private fun renderInputWidget(category: CategoryType) {
        binding.forensicsName.setState(
            IFormInput.State(
                "取证名称",
                "请输入取证名称",
                "",
                false
            )
        )

        binding.forensicsType.setState(
            IFormInput.State(
                "取证类型",
                "",
                category.title,
                false,
                false
            )
        )
    }

    private fun renderAppBar(category: CategoryType, enable: Boolean) {
        binding.appBar.setState(
            IAppbar.State(
                leftIcon = Icons.ARROW_LEFT,
                title = category.title,
                rightText = "提交",
                submitEnable = enable
            )
        )
    }

    fun jump2RtmpPage(category: CategoryType, rtmpUrl: String) {
        // Photo and unlisted categories match no branch, so nothing opens.
        when (category.type) {
            CategoryType.Audio.type -> ForensicsAudioActivity.route(rtmpUrl).go(this)
            CategoryType.Video.type -> ForensicsVideoRecordActivity.route(rtmpUrl).go(this)
            CategoryType.Screen.type -> ForensicsScreenActivity.route(rtmpUrl).go(this)
        }
    }

    private fun jump2PhotoPage() {
        val name = withState(vm) { it.evidenceName }

        if (!name.isMatchPattern("^[A-Za-z0-9\\u4e00-\\u9fa5]{1,20}\$")) {
            showToast(StringUtils.getString(R.string.forensics_name_error))
            return
        }

        // Binds the upload service first, then sends it the evidence name under "evi_name" before
        // the camera opens.
        picUploadHelper.bindService(this, this, null)
        val sendIntent = Intent()
        sendIntent.putExtra("evi_name", name)
        picUploadHelper.sendIntent(this, sendIntent)
        ForensicsCameraActivity.route().go(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading the lazy helper here creates one if the photo path never ran, so stopService is
        // called on every destroy.
        picUploadHelper.stopService(this)
    }
}
