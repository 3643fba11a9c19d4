package cn.dralatia.android.quuikit.tablayout

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import com.google.android.material.tabs.TabLayout

class QuTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    /**
     * Moves the observer from the old adapter to the new one and renders immediately, so assigning
     * an adapter builds the tabs.
     */
    var adapter: TabLayoutAdapter? = null
        set(value) {
            field?.unregisterDataSetObserver(observer)
            field = value
            field?.registerDataSetObserver(observer)
            field?.notifyDataSetChanged()
        }

    var currentIndex = -1

    private val observer = object : DataSetObserver() {
        override fun onChanged() {
            render()
        }
    }


    /**
     * Skips the select when the index already matches, so currentIndex must track selection or the
     * call becomes a no-op.
     */
    fun setCurrentItem(position: Int) {
        if (currentIndex == position) return

        getTabAt(position)?.select()
        currentIndex = position
    }

    // Matches the tab count to the adapter's item count, then rebinds every tab.
    private fun render() {
        val adapter = adapter ?: return
        val tabCount = this.tabCount
        val itemCount = adapter.itemCount()

        // Example: 5 tabs and 3 items removes the last 2; 2 tabs and 4 items appends 2 new tabs at
        // positions 2 and 3.
        if (tabCount > itemCount) {
            detach(tabCount - itemCount)
        } else {
            for (position in tabCount until itemCount) {
                val view = adapter.getView(this, position)
                attach(view, position)
            }
        }

        for (position in 0 until itemCount) {
            // Every tab must carry a custom view created by attach, or rendering throws.
            val tab = getTabAt(position) ?: throw IllegalStateException()
            val view = tab.customView ?: throw IllegalStateException()
            adapter.onBindView(view, adapter.getItem(position))
        }
    }

    private fun attach(view: View, index: Int) {
        val tab = newTab().setCustomView(view)
        addTab(tab, index)
    }

    /**
     * Removes tabs from the end, handing each custom view to the adapter cache; removing the tab
     * takes the view out of its tab view.
     */
    private fun detach(count: Int) {
        var remaining = count
        var tabIndex = tabCount
        while (tabIndex > 0 && remaining > 0) {
            val tab = getTabAt(tabIndex - 1) ?: throw IllegalStateException()
            val view = tab.customView ?: throw IllegalStateException()
            adapter?.cache(view)
            removeTabAt(tabIndex - 1)
            tabIndex--
            remaining--
        }
    }
}
