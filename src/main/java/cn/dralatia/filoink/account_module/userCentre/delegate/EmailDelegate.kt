/*
 * Renders an email row in a delegate-based list: isForViewType claims State items, onCreateView
 * inflates the shared row layout, and onBindHolder fills the row from State and forwards taps to
 * the constructor callback.
 */
package cn.dralatia.filoink.account_module.userCentre.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R

class EmailDelegate(private val onItemClick: (State) -> Unit) : BaseDelegate() {

    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean = items[position] is State

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.delegate_user_centre_item, parent, false)

    override fun onBindHolder(items: List<ItemVO>, holder: SweetAdapter.VH, position: Int, payloads: List<Any>) =
        holder.bind({ items[position] as State }) { data ->
            val vh = this
            vh.setText(cn.dralatia.gaoxin.R.id.tv_title, data.title)
            vh.setText(cn.dralatia.gaoxin.R.id.tv_content, data.content)
            vh.ifShow(R.id.iv_arrow) { data.email.isEmpty() }
            vh.containerView.setOnClickListener { onItemClick(data) }
            // The row is enabled only while email is empty, so a bound address shows with no arrow
            // and the disabled row ignores taps; with email "" the prompt text, the arrow and a
            // working tap all appear.
            vh.containerView.isEnabled = data.isEnabled
        }

    data class State(val title: String, val email: String) : ItemVO {

        val content: String
            get() = if (email.isEmpty()) "去绑定" else email

        val isEnabled: Boolean
            get() = email.isEmpty()

        /**
         * Uses full equality, so a changed email makes the row count as a different item.
         */
        override fun areItemsTheSame(oldItem: ItemVO): Boolean = this == oldItem

        override fun areContentsTheSame(oldItem: ItemVO): Boolean = this == oldItem
    }
}
