/*
 * bind builds an adapter that still needs initialize. update forwards the list only when the
 * pager's adapter is a CommonFragmentPagerAdapter and otherwise does nothing.
 */
package cn.dralatia.android.quuikit.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

fun ViewPager.bind(manager: FragmentManager, items: List<Fragment>) =
    CommonFragmentPagerAdapter(manager, items, this)

fun ViewPager.update(items: List<Fragment>) {
    (adapter as? CommonFragmentPagerAdapter)?.update(items)
}

fun ViewPager._addOnPageChangeListener(init: OnPageChangeListenerImpl.() -> Unit) {
    addOnPageChangeListener(OnPageChangeListenerImpl().apply(init))
}
