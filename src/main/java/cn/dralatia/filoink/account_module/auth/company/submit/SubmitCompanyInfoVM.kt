/*
 * Keeps a company info form in view model state and submits it. initData loads the form items into
 * dataList, handleItemChange swaps in edited items, and a state subscription recomputes
 * submitEnable after changes. submit flattens the item values into one map and stores the
 * request's result in submit.
 */
package cn.dralatia.filoink.account_module.auth.company.submit

import android.util.Log
import cn.dralatia.android.mvvmlite.replaceIf
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.utillib.stringify
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.account_module.auth.company.submit.vo.BaseFormItem
import cn.dralatia.filoink.account_module.auth.company.submit.vo.IFormItem2
import cn.dralatia.filoink.common.mvrx.BaseViewModel

class SubmitCompanyInfoVM(state: SubmitCompanyInfoState) : BaseViewModel<SubmitCompanyInfoState>(
    state
) {

    private val repo = SubmitCompanyInfoRepo2()

    init {
        logStateChanges()
        // Subscribing here ties the button status to each state change, including every edit made
        // through handleItemChange.
        subscribe(::handleSubmitBtnStatus)
    }


    fun initData(needOrgInfo: Boolean) {
        // While the request gives no value (it.invoke() is null), the current dataList is kept
        // rather than cleared.
        execute((if (needOrgInfo) repo.getOrgInfo() else repo.getEmptyList()).subscribeOnIO()) {
            copy(
                dataList = it.invoke() ?: dataList
            )
        }
    }

    fun submit() {
        withState {
            val dataMap = HashMap<String, Any>()
            // Only BaseFormItem entries with a non-null value reach the map, so other items and
            // unfilled fields are left out of the request.
            it.dataList.forEach { item ->
                if (item is BaseFormItem) {
                    val value = item.getFieldValue()
                    value?.let {
                        if (item.getFieldName() == "BankInfo") {
                            // Bank info is a nested map whose entries go into the top level
                            dataMap.putAll(value as HashMap<String, Any>)
                        } else {
                            dataMap[item.getFieldName()] = item.getFieldValue()!!
                        }

                    }

                }

            }

            Log.d("submit", dataMap.stringify().toString())
            execute(repo.submit(dataMap)) { copy(submit = it) }
        }
    }

    fun handleItemChange(old: IFormItem2, new: IFormItem2) {
        // dataChangeTime gets a fresh time on every edit, so the state changes even when the new item
        // equals the old.
        val nowTime = System.currentTimeMillis()
        setState {
            copy(
                dataList = dataList.replaceIf({ vo ->
                    vo is BaseFormItem && vo.getFieldName() == old.getFieldName()
                }, {
                    // If new is not an ItemVO, this cast throws a ClassCastException.
                    new as ItemVO
                }),
                dataChangeTime = nowTime
            )
        }
    }


    // The submit button is enabled only when no form item is left empty
    private fun handleSubmitBtnStatus(state: SubmitCompanyInfoState) {
        // With an empty list, submitEnable keeps its previous value.
        if (state.dataList.isNotEmpty()) {
            var findResult =
                state.dataList.firstOrNull { item -> item is BaseFormItem && item.isEmpty() }

            setState { copy(submitEnable = findResult == null) }
        }
    }


}
