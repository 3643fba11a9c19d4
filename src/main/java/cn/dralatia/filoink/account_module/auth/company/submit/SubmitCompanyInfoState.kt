package cn.dralatia.filoink.account_module.auth.company.submit

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.account_module.auth.company.submit.vo.BaseFormItem
import cn.dralatia.filoink.constants.LegalNationality

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

/**
 * Holds the MvRx screen state for the company form: the item list, the selected nationality code,
 * submit progress and whether submitting is allowed.
 */
data class SubmitCompanyInfoState(
        val nationalityCode: Int = LegalNationality.CHINA.code,
        val dataList: List<ItemVO> = listOf(),
        val submit: Async<Unit> = Uninitialized,
        val submitEnable: Boolean = false,
        /**
         * 当数据变更时 自动触发界面刷新
         */
        val dataChangeTime: Long = -1L
) : MvRxState {

    val isInputEmpty: Boolean
        get() = dataList.firstOrNull {
            // isInputEmpty is true only when no form item has content. With orgName filled,
            // firstOrNull stops there and the result is false. Items that are not BaseFormItem
            // never count.
            if (it is BaseFormItem) {
                // 国籍 跳过 我们认为这是一个 必有值的选项
                if (it.formName == "orgLegalNationality") return@firstOrNull false

                return@firstOrNull !it.isEmpty()
            }
            false
        } == null
}
