/*
 * Supplies views for a QuStatusLayout from a list of StatusVO items, using for each item the first
 * added delegate that accepts it. Delegates are added with add before initialize hands the adapter
 * to the layout. update swaps the list and sends a change notice, which makes the layout render
 * again.
 */
package cn.dralatia.android.quuikit.statuslayout

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.dralatia.android.quuikit.QuUICachedAdapter

class StatusAdapter(
    private var items: List<StatusVO>,
    private val statusLayout: QuStatusLayout
) : QuUICachedAdapter<StatusVO>() {

    private val bindMap = mutableListOf<BaseDelegate>()

    override fun onCreateView(parent: ViewGroup, position: Int): View {
        // first throws NoSuchElementException when no added delegate accepts the item, and when
        // several match, the one added earliest wins.
        val delegate = bindMap.first { it.isForViewType(items[position]) }
        val inflater = LayoutInflater.from(parent.context)
        return delegate.onCreateView(inflater, parent, position)
    }


    override fun onBindView(view: View, data: StatusVO) {
        val delegate = bindMap.first { it.isForViewType(data) }
        // A new VH is made on each bind, so its lookup cache lasts only for this call.
        delegate.onBindHolder(VH(view), data)
    }


    override fun itemCount(): Int {
        return items.size
    }

    fun getItem(position: Int): StatusVO {
        return items[position]
    }

    fun add(delegate: BaseDelegate): StatusAdapter {
        bindMap.add(delegate)
        return this
    }

    fun initialize() {
        statusLayout.setAdapter(this)
    }

    class VH(val containerView: View) {
        private val views = SparseArray<View>()

        @Suppress("UNCHECKED_CAST")
        fun <T : View> getView(id: Int): T {
            // Looks up each id once per VH and stores the result, cast unchecked to the caller's
            // type.
            return (views[id] ?: containerView.findViewById<View>(id).also {
                views.put(id, it)
            }) as T
        }

        fun <T> bind(mapper: () -> T, binder: (VH, T) -> Unit) {
            binder.invoke(this, mapper.invoke())
        }

        fun setText(id: Int, text: String): VH {
            getView<TextView>(id).text = text
            return this
        }

        fun setImageResource(id: Int, resId: Int): VH {
            getView<ImageView>(id).setImageResource(resId)
            return this
        }

        /**
         * Hidden views use GONE, so they take no layout space.
         */
        fun ifShow(id: Int, predicate: () -> Boolean) {
            getView<View>(id).visibility = if (predicate()) View.VISIBLE else View.GONE
        }

    }

    fun update(newItems: List<StatusVO>) {
        this.items = newItems
        notifyDataSetChanged()
    }
}
