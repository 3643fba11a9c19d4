/*
 * Wraps a BankSearchItem for the list; bankName prefers a non-blank subbranch, else the bank, else
 * an empty string.
 */
package cn.dralatia.filoink.account_module.auth.bankNamePicker.vo

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.baselib.dto.auth.BankSearchItem

data class BankSearchItemVO(val bankItem: BankSearchItem) : ItemVO {

    val bankName
        get() = (bankItem.subbranch?.takeIf { it.isNotBlank() } ?: bankItem.bank) ?: ""
}
