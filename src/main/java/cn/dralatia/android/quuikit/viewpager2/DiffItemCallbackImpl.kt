/*
 * AsyncListDiffer calls this, and it asks the new item to compare itself with the old one. Under
 * ItemVO's defaults both checks return false, so such items are treated as replaced on every
 * update.
 */
package cn.dralatia.android.quuikit.viewpager2

import androidx.recyclerview.widget.DiffUtil

class DiffItemCallbackImpl : DiffUtil.ItemCallback<ItemVO>() {
    override fun areItemsTheSame(
        oldItem: ItemVO,
        newItem: ItemVO
    ): Boolean =
        newItem.areItemsTheSame(oldItem)

    override fun areContentsTheSame(
        oldItem: ItemVO,
        newItem: ItemVO
    ): Boolean =
        newItem.areContentsTheSame(oldItem)

    override fun getChangePayload(
        oldItem: ItemVO,
        newItem: ItemVO
    ): Any? =
        newItem.getChangePayload(oldItem)
}
