/*
 * Supplies a list delegate that draws a divider row tinted by its State color. It claims any
 * position holding a Divider.State, inflates the divider layout, and on bind paints the holder's
 * container view with that item's color.
 */
package cn.dralatia.android.quuikit.sweetadapter.buildin

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.quuikit.R
import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter

/**
 * An buildin implementation of divider.
 */
class Divider : BaseDelegate() {

    data class State(val color: Int = Color.parseColor("#DADDE1")) : ItemVO {

        override fun areItemsTheSame(oldItem: ItemVO): Boolean {
            // Data class equality compares only color, so two dividers with the same color match,
            // and a color change counts as a different item rather than a changed one.
            return this == oldItem
        }

        override fun areContentsTheSame(oldItem: ItemVO): Boolean {
            return this == oldItem
        }
    }

    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean {
        return items[position] is State
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.delegate_divider, parent, false)
    }

    override fun onBindHolder(items: List<ItemVO>, holder: SweetAdapter.VH, position: Int, payloads: List<Any>) {
        holder.bind({ items[position] as State }) {
            containerView.setBackgroundColor(it.color)
        }
    }
}
