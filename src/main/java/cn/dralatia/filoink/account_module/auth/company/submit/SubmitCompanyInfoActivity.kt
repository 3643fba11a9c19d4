/*
 * Runs a company verification form: the recycler shows the VM's dataList through input, selector
 * and submit-section delegates, and the app bar's submit button calls vm.submit. Typed edits and
 * values returned from picker screens both reach vm.handleItemChange as an old/new item pair. The
 * VM's state then drives the list contents, the enabled state of the submit button and the
 * progress dialog. A successful submit finishes through QuActivityManager and routes to
 * "auth/orgVerifyAmount", while backing out with any input asks for confirmation first.
 */
package cn.dralatia.filoink.account_module.auth.company.submit

import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.android.quuikit.sweetadapter.bind
import cn.dralatia.android.quuikit.sweetadapter.update
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.auth.company.submit.delegate.InputDelegate
import cn.dralatia.filoink.account_module.auth.company.submit.delegate.SelectorDelegate
import cn.dralatia.filoink.account_module.auth.company.submit.delegate.SubmitSectionDelegate
import cn.dralatia.filoink.account_module.auth.company.submit.vo.BaseFormItem
import cn.dralatia.filoink.account_module.auth.company.submit.vo.IFormItem2
import cn.dralatia.filoink.account_module.auth.company.submit.vo.SelectorTypeVO
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.dto.auth.BankSearchItem
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.common.mvrx.isComplete
import cn.dralatia.filoink.common.mvrx.isFail
import cn.dralatia.filoink.common.mvrx.isLoading
import cn.dralatia.filoink.common.mvrx.isSuccess
import cn.dralatia.filoink.constants.LegalNationality
import cn.dralatia.filoink.extensions.res2ColorInt
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_submit_company_info.*

class SubmitCompanyInfoActivity : BaseActivity() {
    companion object {
        const val PATH = "account/company"
        /**
         * Intent extra read in initWidget with a default of false when absent, then passed to
         * vm.initData.
         */
        const val ARG_NEED_ORG_INFO = "arg_need_org_info"
    }

    // Lazy, so the progress dialog is only built the first time a submit reports loading.
    internal val submitDialog: QuDialogFragment by lazy { createProgressDialog(this, "提交中...") }
    private val vm: SubmitCompanyInfoVM by viewModel()

    override fun getLayoutRes(): Int = R.layout.activity_submit_company_info

    override fun initWidget() {
        app_bar.apply {
            setState(
                IAppbar.State(
                    Icons.ARROW_LEFT,
                    "企业认证",
                    "下一步",
                    true,
                    res2ColorInt(R.color.textSecondaryColor),
                    res2ColorInt(R.color.textNoInputColor)
                )
            )
            onBack {
                handleBackPress()
            }
            onSubmit {
                vm.submit()
            }
        }
        initListView()
        vm.initData(intent.parse(ARG_NEED_ORG_INFO, false))
    }


    private fun initListView() {
        recycler.itemAnimator = null
        recycler.bind()
            .add(InputDelegate(object : InputDelegate.OnDataChange {
                override fun change(old: IFormItem2, item: IFormItem2) {
                    vm.handleItemChange(old, item)
                }
            }))
            .add(SelectorDelegate { data ->
                handleSelectorClick(data)
            })
            .add(SubmitSectionDelegate())
            .initialize()
    }

    private fun handleSelectorClick(data: BaseFormItem) {
        // Callers must pass a SelectorTypeVO; any other BaseFormItem throws ClassCastException at
        // this cast.
        data as SelectorTypeVO

        // The nationality row only opens the picker when its current value is an Int, which is
        // sent as the preselected area code; otherwise a click on it does nothing.
        if (data.formName == "orgLegalNationality" && data.originValue is Int) {
            val disposable = Router.instance.build("auth/legalNationality")
                .with("arg_sel_area_code", data.originValue!!)
                .goForResult(this)
                .subscribe { resIntent ->
                    val code = resIntent.getIntExtra("ar_sel_area_code", LegalNationality.CHINA.code)
                    // The returned code falls back to CHINA's code when the result has no extra;
                    // copy keeps every other field of the old item and shows the nationality's
                    // description as content.
                    val newData = data.copy(
                        originValue = code,
                        content = LegalNationality.getNationalityByCode(code).desc
                    )
                    vm.handleItemChange(data, newData)
                }
            disposable.disposeOnClear()

        } else if (data.formName == "BankInfo") {
            // The picker returns JSON under "ar_bank_info"; when Gson yields null, no change is
            // made, and otherwise content prefers the subbranch, falling back to the bank name.
            Router.instance.build("auth/backNamePicker")
                .goForResult(this)
                .subscribe { resIntent ->
                    Gson().fromJson<BankSearchItem?>(
                        resIntent.parse<String>("ar_bank_info"),
                        object : TypeToken<BankSearchItem>() {}.type
                    )?.let {
                        val newData = data.copy(
                            originValue = it,
                            content = it.subbranch ?: it.bank
                        )

                        vm.handleItemChange(data, newData)
                    }

                }
        }
    }

    override fun observeVM() {

        vm.selectSubscribe(this, SubmitCompanyInfoState::dataList) {
            recycler.update(it)
        }

        // Copies the current app bar state so icon, title and colours stay and only submitEnabled
        // changes.
        vm.selectSubscribe(this, SubmitCompanyInfoState::submitEnable) {
            app_bar.apply {
                setState(getApprState().copy(submitEnabled = it))
            }
        }

        // UniqueOnly delivers a given submit value once, so resubscribing does not show the dialog
        // again, navigate again or repeat a toast for an old result.
        vm.selectSubscribe(this, SubmitCompanyInfoState::submit, UniqueOnly("submit")) {
            it.isLoading {
                submitDialog.show()
            }

            // Declared before the success and failure blocks, so the dialog is dismissed before
            // navigating or showing the toast.
            it.isComplete {
                submitDialog.dismiss()
            }

            it.isSuccess {
                QuActivityManager.INSTANCE.finishActivity()
                Router.instance.build("auth/orgVerifyAmount").go(this)
            }

            // Falls back to a generic message when the exception carries none.
            it.isFail { e ->
                showToast(e.message ?: "未知异常")
            }
        }

    }

    // Reads the state once: with empty input the screen closes at once, otherwise it closes only
    // when the confirm action of the dialog runs.
    private fun handleBackPress() {
        withState(vm) {
            if (it.isInputEmpty) {
                QuActivityManager.INSTANCE.finishActivity()
                return@withState
            }

            createCommonDialog(
                title = "确认退出",
                message = "退出后，认证信息不保留，是否确认退出？"
            ) {
                QuActivityManager.INSTANCE.finishActivity()
            }.show()
        }
    }
}
