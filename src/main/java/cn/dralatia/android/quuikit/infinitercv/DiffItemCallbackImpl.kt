/*
 * Adapts DiffUtil's comparisons to ItemVO by asking the new item to compare itself with the old
 * one, so each ItemVO type decides identity, content equality and payload.
 */
package cn.dralatia.android.quuikit.infinitercv

import androidx.recyclerview.widget.DiffUtil

class DiffItemCallbackImpl<T : ItemVO> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return newItem.areItemsTheSame(oldItem)
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return newItem.areContentsTheSame(oldItem)
    }

    override fun getChangePayload(oldItem: T, newItem: T): Any? {
        return newItem.getChangePayload(oldItem)
    }
}
