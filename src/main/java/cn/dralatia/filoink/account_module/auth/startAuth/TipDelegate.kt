/*
 * Shows a single text row for a TipDelegate.State item by inflating delegate_auth_tip and writing
 * the item's content string into tv_content.
 */
package cn.dralatia.filoink.account_module.auth.startAuth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R

class TipDelegate : BaseDelegate() {

    data class State(val content: String) : ItemVO

    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean =
        items[position] is State

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.delegate_auth_tip, parent, false)

    override fun onBindHolder(
        items: List<ItemVO>,
        holder: SweetAdapter.VH,
        position: Int,
        payloads: List<Any>
    ) {
        // The first lambda casts the list item to State and hands it to the second lambda as data;
        // the cast throws if the item at this position has another type.
        holder.bind({
            items[position] as State
        }) { data ->
            setText(R.id.tv_content, data.content)
        }
    }
}
