/*
 * Contract for one view type of InfiniteRcvAdapter, which routes each position to the first
 * delegate whose isForViewType accepts it.
 */
package cn.dralatia.android.quuikit.infinitercv

import android.view.LayoutInflater
import android.view.ViewGroup

interface BaseDelegate {
    /**
     * The items passed in are the padded list, so position 0 and the last position hold copies of
     * the last and first real items.
     */
    fun isForViewType(items: List<ItemVO>, position: Int): Boolean
    fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): InfiniteRcvAdapter.VH
    fun onBindViewHolder(items: List<ItemVO>, holder: InfiniteRcvAdapter.VH, position: Int, payloads: List<Any>)
    fun onViewRecycled(holder: InfiniteRcvAdapter.VH)
    fun onFailedToRecycleView(holder: InfiniteRcvAdapter.VH): Boolean
    fun onViewAttachedToWindow(holder: InfiniteRcvAdapter.VH)
    fun onViewDetachedFromWindow(holder: InfiniteRcvAdapter.VH)
}
