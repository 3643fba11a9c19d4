/*
 * Wraps another RecyclerView adapter and adds footer rows after its rows, one per load-more state
 * in items. Positions below the wrapped count, and holders whose view type is not the footer type,
 * go straight to the wrapped adapter. Footer rows are created and bound through the single
 * registered delegate. addDelegate must be called before the adapter is used, since view-type
 * lookup, creation, binding and recycling all read bindMap.first(). update replaces the states and
 * redraws the whole list.
 */
package cn.dralatia.android.quuikit.loadmore

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

class LoadMoreAdapter(
        private val realAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the first state is passed to the delegate, whatever the size of this list.
     */
    private var items: List<ILoadMore.State> = listOf()
    /**
     * Holds at most one entry, because addDelegate refuses a second.
     */
    private val bindMap: MutableList<BindMap> = mutableListOf()

    override fun getItemViewType(position: Int): Int {
        return if (position < realAdapter.itemCount) {
            realAdapter.getItemViewType(position)
        } else {
            bindMap.first().viewType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val (bindType, delegate) = bindMap.first()
        // Only the footer type is built here. items.first() cannot fail, because footer positions
        // exist only when items is non-empty.
        return if (viewType == bindType) {
            val inflater = LayoutInflater.from(parent.context)
            val view = delegate.onCreateView(inflater, parent, items.first())
            VH(view)
        } else {
            realAdapter.onCreateViewHolder(parent, viewType)
        }
    }

    override fun getItemCount(): Int {
        // Footers are hidden while the wrapped adapter is empty. For example, 10 wrapped rows and
        // one state give 11, and position 10 is the footer, but 0 wrapped rows give 0 whatever the
        // states.
        return if (realAdapter.itemCount > 0) {
            realAdapter.itemCount + items.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolderInternal(holder, position, null)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolderInternal(holder, position, payloads)
    }

    private fun onBindViewHolderInternal(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>?) {
        val (bindType, delegate) = bindMap.first()
        // The choice is made by holder type, not position, so the cast to VH holds: footer holders
        // are only ever made as VH in onCreateViewHolder.
        if (holder.itemViewType == bindType) {
            delegate.onBindViewHolder(holder as VH, items.first())
        } else {
            realAdapter.onBindViewHolder(holder, position, payloads ?: emptyList())
        }
    }

    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(hasStableIds)
        realAdapter.setHasStableIds(hasStableIds)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val bindType = bindMap.first().viewType
        if (holder.itemViewType == bindType) {
            super.onViewRecycled(holder)
        } else {
            realAdapter.onViewRecycled(holder)
        }
    }

    fun update(newItems: List<ILoadMore.State>) {
        this.items = newItems
        notifyDataSetChanged()
    }

    fun addDelegate(delegate: BaseDelegate): LoadMoreAdapter {
        if (bindMap.isNotEmpty()) {
            throw IllegalStateException("only support single delegate")
        }

        // Int.MAX_VALUE serves as the footer view type and must not clash with any type the
        // wrapped adapter returns.
        bindMap.add(BindMap(Int.MAX_VALUE, delegate))
        return this
    }

    data class BindMap(val viewType: Int, val delegate: BaseDelegate)

    class VH(val containerView: View) : RecyclerView.ViewHolder(containerView) {

        private val views: SparseArray<View> = SparseArray()

        fun bind(state: ILoadMore.State, block: VH.(ILoadMore.State) -> Unit) {
            block.invoke(this, state)
        }

        @Suppress("UNCHECKED_CAST")
        fun <T : View> getView(id: Int): T {
            // The first lookup for an id searches the container and caches the result, and later
            // calls reuse it. The cast to T is unchecked, so a wrong view class shows up where the
            // caller uses the result.
            var view = views.get(id)
            if (view == null) {
                view = containerView.findViewById(id)
                views.put(id, view)
            }

            return view as T
        }

        fun setText(@IdRes id: Int, text: String): VH {
            getView<TextView>(id).text = text
            return this
        }

        fun setImageResource(@IdRes id: Int, @DrawableRes resId: Int): VH {
            getView<ImageView>(id).setImageResource(resId)
            return this
        }
    }
}
