/*
 * Collects a name for a video-recording capture, validates it and, after location permission is
 * handled, asks the view model for a stream URL before opening the recording screen with it. Name
 * edits flow into the view model through initWidget. observeVM then reacts to two state slices:
 * the name, which toggles the app bar's start button, and the request, which drives the progress
 * dialog, navigation or error handling. The view model is shared per activity under a fixed key.
 */
package cn.dralatia.filoink.evis_module.video.form

import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.components.form.FLTextFormWidget
import cn.dralatia.filoink.baselib.components.form.IFormInput
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.common.mvrx.isComplete
import cn.dralatia.filoink.common.mvrx.isFail
import cn.dralatia.filoink.common.mvrx.isLoading
import cn.dralatia.filoink.common.mvrx.isSuccess
import cn.dralatia.filoink.evis_module.audio.ForensicsPermissionHelper
import cn.dralatia.filoink.evis_module.photo.forensics.view.ForensicsTipsView
import cn.dralatia.filoink.evis_module.video.videoRecord.ForensicsVideoRecordActivity
import cn.dralatia.filoink.extensions.isMatchPattern

import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRx
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.StringUtils
import com.dralatia.res_lib.CommonRes

/**
 *  视频取证录像表单页
 */
class VideoRecordFormActivity : BaseActivity() {
  companion object {
    const val PATH = "video_record_form"
  }

  override fun getLayoutRes(): Int = R.layout.activity_forensics_video_record_form

  /**
   * The start button begins disabled; it is only re-enabled by the name subscription in observeVM.
   */
  override fun initWidget() {
    findViewById<FLAppBar>(R.id.app_bar).setState(
      IAppbar.State(
        leadingIcon = Icons.ARROW_LEFT,
        title = "录像取证",
        trailingText = "开始",
        enableSubmit = false
      )
    )

    findViewById<FLAppBar>(R.id.app_bar).onBack {
      finish()
    }

    findViewById<FLAppBar>(R.id.app_bar).onSubmit {
      submit()
    }

    // Falls back to empty tips when the fee rules or their video entry are null.
    findViewById<ForensicsTipsView>(R.id.feeTips).renderTips(CommonRes.feeRules?.video?.descp ?: "")

    findViewById<FLTextFormWidget>(R.id.forensics_type).setState(
      IFormInput.State(
        title = "取证类型",
        content = "录像取证",
        editable = false,
        showDivider = false,
      )
    )

    findViewById<FLTextFormWidget>(R.id.forensics_name).setState(
      IFormInput.State(
        title = "取证名称",
        hint = "请输入取证名称",
        showDivider = false
      )
    )

    // Each edit updates the state name, which in turn re-renders the app bar through observeVM.
    findViewById<FLTextFormWidget>(R.id.forensics_name).contentChanged {
      viewModel.onNameChange(it)
    }
  }

  override fun observeVM() {
    // This rebuilds the whole app bar state, so icon, title and text must stay identical to
    // initWidget's or they change on first keystroke.
    viewModel.selectSubscribe(
      this, VideoRecordFormState::name
    ) {
      findViewById<FLAppBar>(R.id.app_bar).setState(
        IAppbar.State(
          leadingIcon = Icons.ARROW_LEFT,
          title = "录像取证",
          trailingText = "开始",
          enableSubmit = it.isNotEmpty()
        )
      )
    }

    // UniqueOnly delivers each distinct request value once, so a restarted lifecycle does not
    // replay a past success and reopen the recorder.
    viewModel.selectSubscribe(this, VideoRecordFormState::request, UniqueOnly("request")) { request ->
      request.isLoading {
        progressDialog.show()
      }

      request.isComplete {
        progressDialog.dismiss()
      }

      request.isSuccess {
        toVideoRecord(it)
      }

      request.isFail {
        handleError(it)
      }
    }
  }

  /**
   * An empty name exits at once; otherwise the activity finishes only on the dialog's positive
   * button.
   */
  private fun ifDropFormData() {
    withState(viewModel) {
      if (it.name.isEmpty()) {
        finish()
        return@withState
      }

      createCommonDialog(
        title = "确认退出",
        message = "退出后，该录像取证将无法保留，是否确认退出？",
        onPositiveListener = {
          finish()
        }
      ).show()
    }
  }

  /**
   * The name must be 1 to 20 characters, each an ASCII letter, digit or CJK ideograph in
   * U+4E00–U+9FA5: "取证01" passes, "a b" fails on the space. On failure no request is made.
   */
  private fun submit() {
    if (!withState(viewModel) { it.name }
        .isMatchPattern("^[A-Za-z0-9\\u4e00-\\u9fa5]{1,20}$")) {
      val tip = StringUtils.getString(R.string.forensics_name_error)
      showToast(tip)
      return
    }

    // The URL is requested only inside this callback.
    ForensicsPermissionHelper.requestLocation(this@VideoRecordFormActivity, false) { // request location allowed
      viewModel.requestRtmpUrl()
    }
  }

  /**
   * Created on first use and reused for every loading and completion event.
   */
  private val progressDialog by lazy {
    createProgressDialog(this@VideoRecordFormActivity, "加载中...")
  }

  private fun toVideoRecord(url: String) {
    ForensicsVideoRecordActivity.route(url).go(this)
  }

  /**
   * Keyed by the class name, so the provider returns the same instance for this activity; initial
   * arguments come from the intent's MvRx argument extra.
   */
  private val viewModel: VideoRecordFormViewModel by lifecycleAwareLazy(this) {
    val fragmentViewModelClass = VideoRecordFormViewModel::class.java
    val keyFactory = {
      fragmentViewModelClass.name
    }
    val existingViewModel = MvRxViewModelProvider.get(
      viewModelClass = fragmentViewModelClass, stateClass = VideoRecordFormState::class.java,
      viewModelContext = ActivityViewModelContext(
        this@VideoRecordFormActivity,
        intent.extras?.get(MvRx.KEY_ARG)
      ), key = keyFactory()
    )
    existingViewModel
  }
}
