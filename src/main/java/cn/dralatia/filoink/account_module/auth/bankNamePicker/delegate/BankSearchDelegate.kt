/*
 * Renders one bank search result row in a SweetAdapter list. The adapter asks isForViewType which
 * delegate owns a position, inflates the row through onCreateView, then calls onBindHolder to fill
 * it. The shown name comes from BankSearchItemVO, and a tap hands the wrapped BankSearchItem back
 * to whoever built the delegate.
 */
package cn.dralatia.filoink.account_module.auth.bankNamePicker.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.auth.bankNamePicker.vo.BankSearchItemVO
import cn.dralatia.filoink.baselib.dto.auth.BankSearchItem

class BankSearchDelegate(
    val onItemClick: (BankSearchItem) -> Unit
) : BaseDelegate() {

    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean {
        return items[position] is BankSearchItemVO
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.delegate_auth_bank_search_item, parent, false)
    }

    override fun onBindHolder(
        items: List<ItemVO>,
        holder: SweetAdapter.VH,
        position: Int,
        payloads: List<Any>
    ) {
        val bankVO = items[position] as BankSearchItemVO

        holder.setText(R.id.tvBankName, bankVO.bankName)

        // The listener is set again on every bind, so a recycled row always reports the item at
        // its current position.
        holder.containerView.setOnClickListener {
            onItemClick.invoke(bankVO.bankItem)
        }
    }
}
