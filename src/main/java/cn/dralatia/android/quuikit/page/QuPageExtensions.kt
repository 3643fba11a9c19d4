/*
 * Shortcuts that build an adapter for this page and swap its fragments; bind does not attach the
 * adapter, initialize does.
 */
package cn.dralatia.android.quuikit.page

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun QuPage.bind(items: List<Fragment>, manager: FragmentManager): PageFragmentAdapter {
    return PageFragmentAdapter(items, this, manager)
}

fun QuPage.update(items: List<Fragment>) {
    adapter?.update(items)
}
