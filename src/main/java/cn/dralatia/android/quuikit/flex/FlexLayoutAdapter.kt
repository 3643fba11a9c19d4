/*
 * Feeds ItemVO lists into a QuFlexLayout, using the first registered delegate whose isForViewType
 * accepts an item to create and bind that item's view. Delegates are added with addDelegate before
 * initialize attaches the adapter, because the layout renders as soon as it is attached. update
 * swaps the list and notifies the layout, which re-renders.
 */
package cn.dralatia.android.quuikit.flex

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import cn.dralatia.android.quuikit.QuUICachedAdapter

class FlexLayoutAdapter(
    private var items: List<ItemVO>,
    private val flexLayout: QuFlexLayout
) : QuUICachedAdapter<ItemVO>() {

    /**
     * Checked in insertion order; if no delegate matches an item, first throws
     * NoSuchElementException.
     */
    private val bindMap = mutableListOf<BaseDelegate>()

    override fun onCreateView(parent: ViewGroup, position: Int): View {
        val delegate = bindMap.first { it.isForViewType(items[position]) }
        val inflater = LayoutInflater.from(parent.context)
        return delegate.onCreateView(inflater, parent, items[position]).also {
            // This VH wraps the new view only for this call; later binds get a fresh VH, so its
            // view lookup cache does not carry over.
            delegate.onCreateHolder(VH(it))
        }
    }

    override fun onBindView(view: View, data: ItemVO) {
        val delegate = bindMap.first { it.isForViewType(data) }
        return delegate.onBindHolder(VH(view), data)
    }

    override fun itemCount(): Int {
        return items.size
    }

    fun addDelegate(delegate: BaseDelegate): FlexLayoutAdapter {
        bindMap.add(delegate)
        return this
    }

    fun initialize() {
        flexLayout.adapter = this
    }

    fun getItem(position: Int): ItemVO {
        return items[position]
    }

    fun update(items: List<ItemVO>) {
        this.items = items
        notifyDataSetChanged()
    }

    class VH(val containerView: View) {
        private val views = SparseArray<View>()
        fun <T> bind(mapper: () -> T, block: VH.(T) -> Unit) {
            this.block(mapper())
        }

        /**
         * Looks the id up in the cache first and stores each findViewById result, cast to T
         * without a check.
         */
        fun <T : View> getView(@IdRes id: Int) = (views.get(id)
            ?: containerView.findViewById<T>(id).also {
                views.put(id, it)
            }) as T

        fun setText(@IdRes id: Int, text: String): VH {
            getView<TextView>(id).text = text; return this
        }

        fun setImageResource(@IdRes id: Int, @DrawableRes resId: Int): VH {
            getView<ImageView>(id).setImageResource(resId); return this
        }
    }
}
