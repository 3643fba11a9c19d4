/*
 * Generic DiffUtil item callback. When both items are ItemVO, it hands the identity and content
 * checks to the ItemVO's own methods. Otherwise both checks use equals. DiffUtil asks about
 * contents only for pairs it has already judged to be the same item.
 */
package cn.dralatia.filoink.widget.recyclerview

import androidx.recyclerview.widget.DiffUtil
import cn.dralatia.android.quuikit.sweetadapter.ItemVO

class SimpleDiffCallback<T> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when {
            (oldItem is ItemVO) && (newItem is ItemVO) -> {
                oldItem.areItemsTheSame(newItem)
            }
            else -> {
                // Mixed pairs, where only one item is an ItemVO, also reach this branch and
                // compare with equals.
                oldItem == newItem
            }
        }
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return when {
            (oldItem is ItemVO) && (newItem is ItemVO) -> {
                oldItem.areContentsTheSame(newItem)
            }
            else -> {
                oldItem == newItem
            }
        }
    }

}
