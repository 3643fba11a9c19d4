/*
 * Backs a ViewPager with a list of fragments through chained setup calls, where initialize
 * attaches the adapter to the pager. update swaps the list, and pages are matched by fragment
 * object identity.
 */
package cn.dralatia.android.quuikit.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class CommonFragmentPagerAdapter(
    manager: FragmentManager,
    private var items: List<Fragment>,
    private val pager: ViewPager
) : FragmentPagerAdapter(manager) {

    override fun getItem(position: Int) = items[position]
    override fun getCount() = items.size
    /**
     * The id is the fragment's identity hash, so a new fragment object at the same position gets a
     * new id.
     */
    override fun getItemId(position: Int) = System.identityHashCode(items[position]).toLong()
    /**
     * An old page moves to its fragment's new index; a fragment no longer in the list yields
     * POSITION_NONE, so the pager drops that page.
     */
    override fun getItemPosition(`object`: Any): Int =
        items.indexOf(`object`).let { if (it < 0) PagerAdapter.POSITION_NONE else it }

    fun onPageChanged(block: (Int) -> Unit) = this.apply {
        // Each call adds another listener, and earlier ones keep firing.
        pager._addOnPageChangeListener { _onPageSelected(block) }
    }

    fun setPageLimit(offscreenPageLimit: Int) = this.apply {
        pager.setOffscreenPageLimit(offscreenPageLimit)
    }

    fun initialize() = this.apply { pager.adapter = this@CommonFragmentPagerAdapter }

    /**
     * Swaps the list and notifies the pager; pages whose fragment is no longer in the list are
     * replaced.
     */
    fun update(items: List<Fragment>) {
        this.items = items
        super.notifyDataSetChanged()
    }

}
