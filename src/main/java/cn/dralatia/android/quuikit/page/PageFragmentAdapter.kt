/*
 * Holds the fragment list for a QuPage and tells registered observers, the page among them, when
 * notifyDataSetChanged is called. initialize attaches the adapter to the page, which registers it
 * and renders at once. update swaps the list without notifying.
 */
package cn.dralatia.android.quuikit.page

import android.database.DataSetObservable
import android.database.DataSetObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class PageFragmentAdapter(
        private var items: List<Fragment>,
        private val pager: QuPage,
        val manager: FragmentManager
) {

    private val dataSetObservable = DataSetObservable()

    fun getCount(): Int = items.size

    fun registerDataSetObserver(observer: DataSetObserver) {
        dataSetObservable.registerObserver(observer)
    }

    fun unregisterDataSetObserver(observer: DataSetObserver) {
        dataSetObservable.unregisterObserver(observer)
    }

    fun notifyDataSetChanged() {
        dataSetObservable.notifyChanged()
    }

    /**
     * Tags come from the fragment's class name, so fragments of the same class share a tag.
     */
    fun getTag(position: Int): String = items[position].javaClass.simpleName

    fun getItem(position: Int): Fragment {
        return items[position]
    }

    fun initialize() {
        pager.adapter = this
    }

    fun update(items: List<Fragment>) {
        this.items = items
    }
}
