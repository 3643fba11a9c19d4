/*
 * Inflates each tab's custom view and binds a TabVO to it through a VH; onCreateHolder is an
 * optional hook run right after inflation.
 */
package cn.dralatia.android.quuikit.tablayout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseDelegate {

    abstract fun onBindHolder(holder: TabLayoutAdapter.VH, data: TabVO)

    abstract fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        item: TabVO
    ): View

    open fun onCreateHolder(holder: TabLayoutAdapter.VH) {
    }

}
