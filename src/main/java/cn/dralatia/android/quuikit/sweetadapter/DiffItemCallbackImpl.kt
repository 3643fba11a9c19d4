/*
 * Lets DiffUtil compare ItemVO entries by asking the new item to compare itself with the old one.
 * Each item type therefore decides its own identity, its content equality and its change payload.
 */
package cn.dralatia.android.quuikit.sweetadapter

import androidx.recyclerview.widget.DiffUtil

class DiffItemCallbackImpl : DiffUtil.ItemCallback<ItemVO>() {
    override fun areItemsTheSame(oldItem: ItemVO, newItem: ItemVO): Boolean {
        return newItem.areItemsTheSame(oldItem)
    }

    override fun areContentsTheSame(oldItem: ItemVO, newItem: ItemVO): Boolean {
        return newItem.areContentsTheSame(oldItem)
    }

    override fun getChangePayload(oldItem: ItemVO, newItem: ItemVO): Any? {
        return newItem.getChangePayload(oldItem)
    }
}
