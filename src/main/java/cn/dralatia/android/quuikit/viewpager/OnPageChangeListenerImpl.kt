/*
 * Forwards only page selection to one stored block, and scroll callbacks are ignored. Setting a
 * block replaces the previous one, and while none is set, selections are dropped.
 */
package cn.dralatia.android.quuikit.viewpager

import androidx.viewpager.widget.ViewPager

class OnPageChangeListenerImpl : ViewPager.OnPageChangeListener {
    private var onPageSelected: ((Int) -> Unit)? = null
    override fun onPageScrollStateChanged(state: Int) = Unit
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) = Unit

    override fun onPageSelected(position: Int) {
        onPageSelected?.invoke(position)
    }

    fun _onPageSelected(block: (Int) -> Unit) {
        onPageSelected = block
    }
}
