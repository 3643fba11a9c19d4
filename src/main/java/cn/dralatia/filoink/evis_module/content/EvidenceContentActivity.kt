/*
 * Screen where the user enters a name and content for a content record and submits it through the
 * view model. Each input change goes to the view model. Observed state then enables the submit
 * label, shows or hides a progress dialog, and on success routes to the completion screen. Leaving
 * with either field filled asks for confirmation first; with both empty the page closes at once.
 */
package cn.dralatia.filoink.evis_module.content

import android.view.KeyEvent
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dialog.createProgressDialog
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
import cn.dralatia.filoink.evis_module.complete.EvisCompleteActivity
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.dralatia.res_lib.CommonRes
import kotlinx.android.synthetic.main.activity_evidence_content.*

/**
 *
 * 内容存证 - 主页面
 *
 */
class EvidenceContentActivity : BaseActivity() {
    companion object {
        const val PATH = "evidence_content"
    }

    private val viewModel: EvidenceContentViewModel by viewModel()
    // Lazy, so the dialog is built only when a request first reports loading.
    private val progressDialog by lazy {
        createProgressDialog("提交中...")
    }

    override fun getLayoutRes() = R.layout.activity_evidence_content

    override fun initWidget() {

        // Initial bar state without submitEnable; renderAppBar later replaces the whole state,
        // including that flag.
        app_bar.setState(
            IAppbar.State(
                startIcon = Icons.ARROW_LEFT,
                title = "内容存证",
                endLabel = "提交"
            )
        )
        app_bar.onBack { ifDropFromData() }
        app_bar.onSubmit { viewModel.submit() }

        // Not editable, so it only displays the fixed type.
        evidence_type.setState(
            IFormInput.State(
                title = "存证类型",
                content = "内容存证",
                editable = false
            )
        )
        evidence_name.setState(
            IFormInput.State(
                title = "存证名称",
                hint = "请输入存证名称"
            )
        )
        evidence_name.contentChanged { name ->
            viewModel.onNameChanged(name)
        }

        evidence_content.setState(
            IFormInput.State(
                title = "存证内容",
                hint = "请输入存证内容"
            )
        )
        evidence_content.contentChanged { content ->
            viewModel.onContentChange(content)
        }


        // Falls back to an empty string when no fee rules or description are available.
        feeTips.renderTips(CommonRes.feeRules?.content?.descp ?: "")

    }

    override fun observeVM() {
        // Re-renders the bar whenever name or content changes, keeping the submit label's enabled
        // flag in step with the inputs.
        viewModel.selectSubscribe(this,
            EvidenceContentState::name,
            EvidenceContentState::content
        ) { name, content ->
            renderAppBar(name, content)
        }
        // UniqueOnly delivers each request value once for this subscription id, so a success is
        // not routed again when the activity re-subscribes.
        viewModel.selectSubscribe(this, EvidenceContentState::request, UniqueOnly("request")) {
            it.isLoading { progressDialog.show() }
            // Called before the success and fail branches, so the dialog is hidden before routing
            // or error handling.
            it.isComplete { progressDialog.hide() }
            it.isSuccess { toComplete() }
            it.isFail { error -> handleError(error) }
        }
    }

    // Submit is enabled only when both fields are non-empty, e.g. name "a" with content "" gives
    // false.
    private fun renderAppBar(name: String, content: String) {
        app_bar.setState(
            IAppbar.State(
                startIcon = Icons.ARROW_LEFT,
                title = "内容存证",
                endLabel = "提交",
                submitEnable = name.isNotEmpty() && content.isNotEmpty()
            )
        )
    }


    private fun ifDropFromData() {
        // Reads a single state snapshot. Both fields empty closes directly; otherwise the page
        // closes only if the dialog's positive button is pressed.
        withState(viewModel) {
            if (it.name.isEmpty() && it.content.isEmpty()) {
                close()
                return@withState
            }
            createCommonDialog(
                "确认退出",
                "退出后，该内容存证将无法保留，是否确认退出？",
                onPositiveListener = {
                    close()
                }
            ).show()
        }
    }

    private fun toComplete() {
        EvisCompleteActivity.route(CategoryType.Content).go(this)
    }

    private fun close() {
        QuActivityManager.INSTANCE.finishActivity()
    }


    // The back key runs the same exit check as the app bar arrow and consumes the event, so the
    // default handling does not close the page while the dialog is shown.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ifDropFromData()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
