/*
 * Builds a ViewPager2 from a configuration that holds the fragment manager, the lifecycle and one
 * creator per page. The page count and page fragments come from the creator list. onPageChange can
 * be chained before initialize, which applies the settings and attaches the adapter.
 */
package cn.dralatia.filoink.widget.viewpager2

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 * One page per creator of the configuration; nothing shows until initialize() assigns it to the
 * pager.
 */
class ViewPager2FragmentStateAdapter(
    private val viewPager2: ViewPager2,
    private val configuration: ViewPager2Configuration
) : FragmentStateAdapter(configuration.fragmentManager, configuration.lifecycle) {

    override fun getItemCount(): Int = configuration.creators.size

    override fun createFragment(position: Int): Fragment = configuration.creators[position].fragment

    fun onPageChange(action: OnPageChangeCallbackImpl.() -> Unit): ViewPager2FragmentStateAdapter {
        // Returns this, so initialize() can follow in the same chain.
        viewPager2._registerOnPageChangeCallback(action)
        return this
    }

    fun initialize() {
        viewPager2.orientation = configuration.orientation
        viewPager2.offscreenPageLimit = configuration.offscreenPageLimit
        viewPager2.isUserInputEnabled = configuration.isUserInputEnabled
        // The adapter is assigned last, after orientation, offscreen limit and input settings are
        // in place.
        viewPager2.adapter = this
    }
}
