/*
 * Holds the current search text and the bank items shown for it, both empty at first.
 */
package cn.dralatia.filoink.account_module.auth.bankNamePicker

import cn.dralatia.android.quuikit.sweetadapter.ItemVO

import com.airbnb.mvrx.MvRxState

data class BankNamePickerState(
    val searchContent: String = "",
    val searchList: List<ItemVO> = emptyList()
) : MvRxState
