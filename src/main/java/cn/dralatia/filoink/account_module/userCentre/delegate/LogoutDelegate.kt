/*
 * Renders a single logout button row: State items are routed here, the logout layout is inflated,
 * the button gets State.title, and taps on the whole row go to the constructor callback.
 */
package cn.dralatia.filoink.account_module.userCentre.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R

class LogoutDelegate(private val onItemClick: (State) -> Unit) : BaseDelegate() {

    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean = items[position] is State

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.delegate_user_centre_logout, parent, false)

    override fun onBindHolder(items: List<ItemVO>, holder: SweetAdapter.VH, position: Int, payloads: List<Any>) =
        holder.bind({ items[position] as State }) { data ->
            val vh = this
            vh.setText(R.id.btn_logout, data.title)
            vh.containerView.setOnClickListener { onItemClick(data) }
        }

    data class State(val title: String) : ItemVO {
        /**
         * Both checks return true without looking at oldItem, so any logout item compares as the
         * same item with the same contents, even if its title changed.
         */
        override fun areItemsTheSame(oldItem: ItemVO): Boolean = true

        override fun areContentsTheSame(oldItem: ItemVO): Boolean = true
    }
}
