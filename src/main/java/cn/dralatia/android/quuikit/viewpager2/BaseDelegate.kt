/*
 * Defines one page type for ViewPager2Adapter: isForViewType claims positions, onCreateView builds
 * the view, and onHolderCreated runs once per new holder. onBindHolder fills the holder and gets
 * an empty payload list on full binds. The open lifecycle hooks do nothing by default.
 */
package cn.dralatia.android.quuikit.viewpager2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseDelegate {
    abstract fun isForViewType(items: List<ItemVO>, position: Int): Boolean

    abstract fun onBindHolder(
        datas: List<ItemVO>,
        holder: ViewPager2Holder,
        position: Int,
        payloads: List<Any>
    )

    abstract fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): View

    open fun onHolderCreated(
        holder: ViewPager2Holder,
        items: List<ItemVO>
    ) {
    }

    open fun onViewAttachedToWindow(holder: ViewPager2Holder) {

    }

    open fun onViewDetachedFromWindow(holder: ViewPager2Holder) {

    }

    open fun onViewRecycled(holder: ViewPager2Holder) {

    }

    open fun onFailedToRecycleView(holder: ViewPager2Holder): Boolean = false

}
