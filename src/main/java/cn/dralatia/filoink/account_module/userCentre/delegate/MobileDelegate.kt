/*
 * Renders a row in the shared user-centre layout that takes no taps: State supplies the title, the
 * text and the arrow visibility, and no click handler is set here, unlike the email row.
 */
package cn.dralatia.filoink.account_module.userCentre.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R

class MobileDelegate : BaseDelegate() {

    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean = items[position] is State

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.delegate_user_centre_item, parent, false)

    override fun onBindHolder(items: List<ItemVO>, holder: SweetAdapter.VH, position: Int, payloads: List<Any>) =
        holder.bind({ items[position] as State }) { data ->
            val vh = this
            vh.setText(cn.dralatia.gaoxin.R.id.tv_title, data.title)
            vh.setText(cn.dralatia.gaoxin.R.id.tv_content, data.content)
            // Arrow visibility comes straight from showArrow, instead of being derived from the
            // text the way the email row derives it from the address.
            vh.ifShow(R.id.iv_arrow) { data.showArrow }
        }

    data class State(val title: String, val content: String, val showArrow: Boolean) : ItemVO {

        /**
         * Equality covers all three fields, so toggling showArrow alone makes the item differ.
         */
        override fun areItemsTheSame(oldItem: ItemVO): Boolean = this == oldItem

        override fun areContentsTheSame(oldItem: ItemVO): Boolean = this == oldItem
    }
}
