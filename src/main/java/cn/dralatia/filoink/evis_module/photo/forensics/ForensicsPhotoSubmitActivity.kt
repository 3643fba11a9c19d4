/*
 * Shows the photos taken for evidence and submits them. On creation it binds an upload service,
 * and once that connects, the service's name and live upload-task list are passed to the view
 * model. The view model's photoList fills the adapter and enables the submit button. The submitReq
 * state drives a progress dialog, the completion screen and error handling. The toolbar back
 * action and the hardware back key both use one handler that asks for confirmation when more than
 * one photo is listed.
 */
package cn.dralatia.filoink.evis_module.photo.forensics

import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.Observer
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.common.mvrx.isComplete
import cn.dralatia.filoink.common.mvrx.isFail
import cn.dralatia.filoink.common.mvrx.isLoading
import cn.dralatia.filoink.common.mvrx.isSuccess
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.complete.EvisCompleteActivity
import cn.dralatia.filoink.evis_module.photo.camera.PicUploadServiceHelper
import cn.dralatia.filoink.evis_module.photo.preview.PhotoPreviewActivity
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.dralatia.res_lib.CommonRes
import kotlinx.android.synthetic.main.activity_forensics_submit_photo.*
import java.io.File

class ForensicsPhotoSubmitActivity : BaseActivity() {

  companion object {

    const val PATH = "forensics/photo/submit"

    fun route() = Router.getInstance().build(PATH)
  }

  private val vm: PhotoSubmitVM by viewModel()
  private var mAdapter = PhotoAdapter()

  private val serviceHelper = PicUploadServiceHelper()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The view model gets no name or tasks until the connection callback runs
    // afterUploadServiceBind.
    serviceHelper.bindService(this, this, object : PicUploadServiceHelper.ServiceConnListener {
      override fun afterConnected() {
        afterUploadServiceBind()
      }
    })
  }

  private fun afterUploadServiceBind() {
    vm.setName(serviceHelper.binder?.getName())
    // Each emission replaces the view model's task list; the observer is tied to this activity's
    // lifecycle.
    serviceHelper.binder?.getPicListLiveData()?.observe(this@ForensicsPhotoSubmitActivity, Observer {
      vm.setUploadTaskList(it)
    })
  }


  override fun initWidget() {
    app_bar.setState(
      IAppbar.State(
        Icons.ARROW_LEFT,
        "拍照取证",
        "提交"
      )
    )
    app_bar.onSubmit {
      /**
       * 有未上传成功的任务时，提交前先重新上传一次。
       * */
      serviceHelper.binder?.uploadTaskLists?.find { it.result == null }?.let {
        // A single retry call is made however many tasks still have no result, and submit below
        // runs right away without waiting for it.
        serviceHelper.binder?.retry()
      }

      vm.submit()

    }
    app_bar.onBack { handleBackClick() }
    mAdapter.initBinders(object : PhotoItemBinder.OnItemClickListener {
      override fun onItemClick(pos: Int, path: String) {
        // The preview gets every task's file path with the tapped position as index, or an empty
        // list while the service is unbound.
        PhotoPreviewActivity.route(pos, serviceHelper.binder?.uploadTaskLists?.map { it.filePath }
          ?: emptyList()).go(this@ForensicsPhotoSubmitActivity)
      }

      override fun onDeleteItemClick(pos: Int, path: String) {
        serviceHelper.binder?.removeFile(File(path))
      }
    })
    mAdapter.bindRecyclerView(rvPhotoList)
    feeTips.renderTips(CommonRes.feeRules?.photo?.descp ?: "")
  }

  override fun observeVM() {
    // Submit is enabled from two photos up: a list of one disables it.
    vm.selectSubscribe(this, PhotoSubmitState::photoList, UniqueOnly("photoList")) {
      mAdapter.setList(it)
      app_bar.setSubmitTitleEnable(it.size >= 2)
    }
    // These checks are independent, so one state change can run several blocks; isComplete
    // dismisses the dialog and isLoading shows it.
    vm.selectSubscribe(this, PhotoSubmitState::submitReq, UniqueOnly("submitReq")) {
      it.isSuccess {
        EvisCompleteActivity.route(CategoryType.Photo)
          .go(this)
      }
      it.isFail {
        handleError(it)
      }
      it.isComplete {
        submitLoading.dismiss()
      }
      it.isLoading {
        submitLoading.show()
      }
    }
  }

  /**
   * Created on first use and reused for later submits.
   */
  val submitLoading: QuDialogFragment by lazy {
    createProgressDialog("等待中...")
  }

  private fun handleBackClick() {
    withState(vm) {
      // Zero or one photo simply finishes; otherwise confirming clears the stack back to "main"
      // instead of finishing only this screen.
      if (it.photoList.size <= 1) {
        finish()
      } else {
        supportFragmentManager.createCommonDialog(
          title = "确认退出",
          message = "退出后，该次拍照取证将无法保留，是否确认退出？",
          onPositiveListener = { QuActivityManager.INSTANCE.clearTop("main", false) }
        ).show()
      }
    }
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      handleBackClick()
      // Returning true consumes the key, so the default back handling does not also finish the
      // activity.
      return true
    }
    return super.onKeyDown(keyCode, event)
  }

  override fun getLayoutRes() = R.layout.activity_forensics_submit_photo

}
