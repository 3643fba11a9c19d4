/*
 * Settings for a fragment-backed ViewPager2: fragment host, lifecycle, page creators, orientation,
 * offscreen page limit and swipe toggle.
 */
package cn.dralatia.filoink.widget.viewpager2

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

data class ViewPager2Configuration(
    val fragmentManager: FragmentManager,
    val lifecycle: Lifecycle,
    val creators: List<FragmentCreator<*>> = listOf(),
    val orientation: Int = 0,
    val offscreenPageLimit: Int = -1,
    val isUserInputEnabled: Boolean = true
)
