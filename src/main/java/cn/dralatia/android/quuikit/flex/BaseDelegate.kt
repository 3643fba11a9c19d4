/*
 * Per-item-type strategy for the flex adapter: it claims items, inflates their views, then binds
 * data on each render.
 */
package cn.dralatia.android.quuikit.flex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseDelegate {
    abstract fun isForViewType(item: ItemVO): Boolean
    abstract fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        item: ItemVO
    ): View

    /**
     * Runs once for each created view; the default does nothing.
     */
    open fun onCreateHolder(holder: FlexLayoutAdapter.VH) {}
    abstract fun onBindHolder(holder: FlexLayoutAdapter.VH, data: ItemVO)
}
