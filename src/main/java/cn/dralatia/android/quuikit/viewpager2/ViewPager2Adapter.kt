/*
 * Serves ViewPager2 pages from a list held in an AsyncListDiffer and dispatches each page to a
 * registered delegate. Setup is chained: add delegates and set the page listener, then call
 * initialize, which applies orientation, registers the callback and attaches the adapter. update
 * later submits new lists for diffing.
 */
package cn.dralatia.android.quuikit.viewpager2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class ViewPager2Adapter(
    private val viewPager2: ViewPager2,
    private val orientation: Int
) : RecyclerView.Adapter<ViewPager2Holder>() {
    /**
     * items always reads the differ's current list, which changes only when a submitted diff is
     * applied.
     */
    private val differ = AsyncListDiffer(this, DiffItemCallbackImpl())
    private val items get() = differ.currentList

    private data class BindMap(
        val type: Int,
        val delegate: BaseDelegate
    )

    private val bindMap: MutableList<BindMap> = mutableListOf()
    private var onPageChangeListener: (OnPageChangeCallbackImpl.() -> Unit)? = null

    /**
     * Delegates are tried in registration order and the first match wins; if none matches, first
     * throws.
     */
    override fun getItemViewType(position: Int): Int = bindMap.first {
        it.delegate.isForViewType(items, position)
    }.type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPager2Holder {
        // viewType is the delegate's index from add, so this finds the same delegate that
        // getItemViewType picked.
        val delegate = bindMap.first { it.type == viewType }.delegate
        val inflater = LayoutInflater.from(parent.context)
        val view = delegate.onCreateView(inflater, parent)
        return ViewPager2Holder(view).apply {
            delegate.onHolderCreated(this, items)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: ViewPager2Holder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        onBindViewHolderInternal(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: ViewPager2Holder, position: Int) {
        onBindViewHolderInternal(holder, position, null)
    }

    private fun onBindViewHolderInternal(
        holder: ViewPager2Holder,
        position: Int,
        payloads: MutableList<Any>?

    ) {
        val delegate = bindMap.first { it.delegate.isForViewType(items, position) }.delegate
        // A full bind and an empty payload list both reach the delegate as an empty list;
        // otherwise the payloads are copied into a read-only list.
        delegate.onBindHolder(items, holder, position, payloads?.takeIf { it.isNotEmpty() }?.toList() ?: listOf())
    }

    fun add(delegate: BaseDelegate) = this.apply {
        // The type is the list size before adding, so types run 0, 1, 2 in the order of the add
        // calls.
        bindMap.add(BindMap(bindMap.size, delegate))
    }

    fun setOnPageChangeListener(action: OnPageChangeCallbackImpl.() -> Unit) = this.apply {
        onPageChangeListener = action
    }

    fun initialize() = this.apply {
        viewPager2.orientation = orientation
        // The listener is read only here, so setOnPageChangeListener must come before initialize.
        viewPager2._registerOnPageChangeCallback(onPageChangeListener)
        viewPager2.adapter = this
    }


    fun update(newItems: List<ItemVO>) {
        differ.submitList(newItems)
    }

}
