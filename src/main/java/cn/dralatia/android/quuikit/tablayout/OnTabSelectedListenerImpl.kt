/*
 * Adapts TabLayout selection callbacks to optional lambdas that receive the tab position; an unset
 * lambda makes its event a no-op, and reselection is ignored.
 */
package cn.dralatia.android.quuikit.tablayout

import com.google.android.material.tabs.TabLayout

class OnTabSelectedListenerImpl : TabLayout.OnTabSelectedListener {

    private var onTabSelected: ((Int) -> Unit)? = null
    private var onTabUnselected: ((Int) -> Unit)? = null

    override fun onTabSelected(tab: TabLayout.Tab) {
        onTabSelected?.invoke(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        onTabUnselected?.invoke(tab.position)
    }

    /**
     * A later call replaces the earlier block.
     */
    fun _onTabSelected(block: (Int) -> Unit) {
        onTabSelected = block
    }

    fun _onTabUnselected(block: (Int) -> Unit) {
        onTabUnselected = block
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
