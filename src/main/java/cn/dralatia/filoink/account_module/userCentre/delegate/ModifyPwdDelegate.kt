/*
 * Shows a title-and-content row in a multi-type list for each ModifyPwdDelegate.State item and
 * reports taps on the whole row to the callback given at construction. isForViewType picks the
 * rows, onCreateView inflates the shared user-centre item layout, and onBindHolder fills both
 * texts from the State.
 */
package cn.dralatia.filoink.account_module.userCentre.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R

class ModifyPwdDelegate(
    private val onItemClick: (State) -> Unit
) : BaseDelegate() {

    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean = items[position] is State

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.delegate_user_centre_item, parent, false)

    override fun onBindHolder(items: List<ItemVO>, holder: SweetAdapter.VH, position: Int, payloads: List<Any>) =
        holder.bind({ items[position] as State }) { data ->
            val vh = this
            vh.setText(cn.dralatia.gaoxin.R.id.tv_title, data.title)
            vh.setText(cn.dralatia.gaoxin.R.id.tv_content, data.content)
            // The listener captures the State bound at this position, so a tap reports the data
            // that was shown in the row when it was bound.
            vh.containerView.setOnClickListener {
                onItemClick(data)
            }
        }

    data class State(
        val title: String,
        val content: String
    ) : ItemVO {
        override fun areItemsTheSame(oldItem: ItemVO): Boolean = this == oldItem
        override fun areContentsTheSame(oldItem: ItemVO): Boolean = this == oldItem
    }
}
