/*
 * Defines one item type for SweetAdapter. isForViewType gets the whole list and a position, which
 * lets the adapter pick a delegate. The adapter then calls onCreateView and onCreateHolder once
 * per new holder, and onBindHolder on each bind. The remaining hooks default to doing nothing, or
 * to false.
 */
package cn.dralatia.android.quuikit.sweetadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseDelegate {
    abstract fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View
    open fun onCreateHolder(holder: SweetAdapter.VH, items: List<ItemVO>) = Unit

    // bind
    abstract fun isForViewType(items: List<ItemVO>, position: Int): Boolean
    /**
     * payloads is an empty list both on a full bind and on a bind that has no payloads.
     */
    abstract fun onBindHolder(
        items: List<ItemVO>,
        holder: SweetAdapter.VH,
        position: Int,
        payloads: List<Any>
    )

    open fun onViewRecycled(holder: SweetAdapter.VH) = Unit
    open fun onFailedToRecycleView(holder: SweetAdapter.VH): Boolean = false
    open fun onViewDetachedFromWindow(holder: SweetAdapter.VH) = Unit
    open fun onViewAttachedToWindow(holder: SweetAdapter.VH) = Unit
}
