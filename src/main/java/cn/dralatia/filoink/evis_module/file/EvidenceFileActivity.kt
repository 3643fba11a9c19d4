/*
 * Screen for creating a file evidence record: the user enters a name, picks a file once storage
 * permission is granted, and submits through EvidenceFileVM. initWidget builds the fixed form and
 * forwards user actions to the view model (onNameChange, setFileUri, submit). observeVM reflects
 * FileEvidenceState back into the UI: submitEnable updates the app bar, realFile shows the picked
 * file's name, and request drives the progress dialog, error handling and the move to the
 * completion screen. The app bar back action and the hardware back key both go through
 * ifDropFromData.
 */
package cn.dralatia.filoink.evis_module.file

import android.Manifest
import android.util.Log
import android.view.KeyEvent
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.android.qupermission.permission
import cn.dralatia.android.qufilepicker.filePicker
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.RuntimeDenied
import cn.dralatia.filoink.baselib.RuntimeRationale
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.components.fileSelector.IFileSelector
import cn.dralatia.filoink.baselib.components.form.IFormInput
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.common.mvrx.isComplete
import cn.dralatia.filoink.common.mvrx.isFail
import cn.dralatia.filoink.common.mvrx.isLoading
import cn.dralatia.filoink.common.mvrx.isSuccess
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.complete.EvisCompleteActivity
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.StringUtils
import com.dralatia.res_lib.CommonRes
import kotlinx.android.synthetic.main.activity_evidence_file.*

class EvidenceFileActivity: BaseActivity() {

    // Holds all form state; the screen only calls into it and reads FileEvidenceState back in
    // observeVM.
    private val viewModel: EvidenceFileVM by viewModel()

    // Built on first use, so it is only created once a request reaches the loading state; the same
    // instance is shown and then dismissed.
    internal val progressDialog: QuDialogFragment by lazy {
        createProgressDialog(this, "提交中...")
    }

    override fun getLayoutRes(): Int  = R.layout.activity_evidence_file

    override fun initWidget() {

        // This first state has no fourth argument; observeVM replaces it with a state that passes
        // submitEnable as that argument.
        app_bar.setState(
            IAppbar.State(
                Icons.ARROW_LEFT,
                "文件存证",
                "提交"
            )
        )

        app_bar.onBack {
            ifDropFromData()
        }

        app_bar.onSubmit {
            viewModel.submit()
        }

        // Shows a fixed value and gets no change listener, so nothing from this field reaches the
        // view model.
        evidence_type.setState(
            IFormInput.State(
                "存证类型",
                "",
                "文件存证",
                false,
                false
            )
        )

        evidence_name.setState(
            IFormInput.State(
                "存证名称",
                "请输入存证名称"
            )
        )

        evidence_name.contentChanged {
            viewModel.onNameChange(it)
        }

        file_selector.setState(
            IFileSelector.State("上传文件")
        )

        file_selector.itemClick {
            pickFile()
        }

        // Falls back to an empty tip when the fee rules or their file entry are null.
        feeTips.renderTips(CommonRes.feeRules?.file?.descp ?: "")
        tv_hint.setText(StringUtils.getString(R.string.evidence_file_rules1))
    }

    override fun observeVM() {
        with(viewModel) {
            // selectSubscribe fires again only when the selected property changes, so the app bar
            // is rebuilt just on changes to submitEnable.
            selectSubscribe(this@EvidenceFileActivity, FileEvidenceState::submitEnable) {
                app_bar.setState(
                    IAppbar.State(
                        Icons.ARROW_LEFT,
                        "文件存证",
                        "提交",
                        it
                    )
                )
            }
            selectSubscribe(this@EvidenceFileActivity, FileEvidenceState::realFile) {
                file_selector.setState(
                    IFileSelector.State(
                        "上传文件",
                        it?.name
                    )
                )

            }

            // UniqueOnly keeps an already delivered request value from being replayed when the
            // subscription is set up again. Without it, a success could open the completion screen
            // twice.
            selectSubscribe(this@EvidenceFileActivity, FileEvidenceState::request, UniqueOnly("request")) {
                // The four checks are separate, not else-branches. Each block runs when its own
                // predicate holds, and only the isComplete block dismisses the dialog.
                it.isLoading {
                    Log.d("FileACT" , "show loading")
                    progressDialog.show()
                }
                it.isComplete {
                    Log.d("FileACT" , "show hide")
                    progressDialog.dismiss()
                }

                it.isFail {
                    handleError(it)
                }

                it.isSuccess {
                    toComplete()
                }

            }
        }
    }

    // Asks before discarding input. With an empty name and no file URI it closes at once. With a
    // name of "" but a picked file, it still shows the confirm dialog.
    private fun ifDropFromData() {
        withState(viewModel){  oldState ->
            if(oldState.name.isEmpty() && oldState.uri == null) {
                close()
            } else {
                createCommonDialog(
                    title = "确认提交",
                    message = "退出后，该文件存证将无法保留，是否确认退出？",
                    onPositiveListener = {
                        close()
                    }
                ).show()
            }
        }
    }

    internal fun toComplete() {
        EvisCompleteActivity.route(CategoryType.File)
            .go(this)
    }

    internal fun close() {
        finish()
    }

    private fun pickFile() {
        // Storage read and write are asked for together. The denied handler gets empty callbacks,
        // so only the granted path goes on to pick a file.
        permission(this)
            .runtime()
            .permission(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            .rationale(RuntimeRationale())
            .denied(RuntimeDenied({}, {}, false))
            .granted {
                doPickFile()
            }
            .start()
    }

    private fun doPickFile() {
        // The picker is limited to these MIME types. A picked result goes to setFileUri, a picker
        // error goes to handleError, and the subscription is handed to disposeOnClear.
        filePicker(
            mimeType = listOf(
                "application/vnd.android.package-archive",
                "image/bmp",
                "image/jpeg",
                "image/jpeg",
                "image/gif",
                "image/png",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "text/html",
                "application/pdf",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "text/plain",
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "audio/mpeg",
                "audio/wav",
                "video/mp4" ,
                "video/quicktime" ,
                "audio/x-pn-realaudio",
                "audio/x-ms-wmv"
            )
        )
            .goForResult()
            .subscribe(
                {
                    viewModel.setFileUri(it)
                       },
                {
                    handleError(it)
                }
            )
            .disposeOnClear()
    }

    // Returning true consumes the back key, so the activity does not finish by default. It closes
    // only through close(), either at once or from the dialog's positive action.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when(keyCode) {
            KeyEvent.KEYCODE_BACK ->{
                ifDropFromData()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    companion object {
        const val PATH = "evidence_file"
    }
}
