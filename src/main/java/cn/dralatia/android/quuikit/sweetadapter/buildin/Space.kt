/*
 * Supplies a list delegate for empty gap rows whose height comes from Space.State.size and whose
 * fill color defaults to transparent. It claims positions holding a Space.State, inflates the
 * space layout, and on bind sets the row's height and background.
 */
package cn.dralatia.android.quuikit.sweetadapter.buildin

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import cn.dralatia.android.quuikit.R
import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter

/**
 * An buildin implementation of space.
 */
class Space : BaseDelegate() {

    /**
     * size has no default, so every gap must state its height, and equality uses both fields, so
     * resizing a gap counts as a new item.
     */
    data class State(val size: Int, @ColorInt val color: Int = Color.TRANSPARENT) : ItemVO {

        override fun areItemsTheSame(oldItem: ItemVO): Boolean {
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
        return inflater.inflate(R.layout.delegate_space, parent, false)
    }

    override fun onBindHolder(items: List<ItemVO>, holder: SweetAdapter.VH, position: Int, payloads: List<Any>) {
        // The cast fails for any item that is not a Space.State.
        holder.bind({ items[position] as State }) {
            // The size is converted with dp, so 8 gives 8dp, for example 16px at density 2.
            layoutParams {
                height = it.size.dp
            }
            containerView.setBackgroundColor(it.color)
        }
    }
}
