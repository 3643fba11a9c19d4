/*
 * Runs a horizontal, page-snapping looping carousel on a RecyclerView, which it configures on
 * construction. update pads the real items with a copy of the last item in front and the first
 * item at the end, then hands them to an AsyncListDiffer. The differ's current list drives item
 * counts, view types and binding. Each position goes to the first BindMap whose delegate claims
 * it. autoScroll starts an RxJava timer that smooth-scrolls forward on the main thread. The
 * scroll-state listener stops the timer while the user drags and restarts it when scrolling goes
 * idle.
 */
package cn.dralatia.android.quuikit.infinitercv

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class InfiniteRcvAdapter private constructor(
    private val recyclerView: RecyclerView,
    private val manager: LinearLayoutManager,
    private val snapHelper: SnapHelper,
    private val bindMap: List<BindMap>,

    private val interval: Long,
    private val onPageChangeListener: (Int) -> Unit
) : RecyclerView.Adapter<InfiniteRcvAdapter.VH>() {
    /**
     * Reads the differ's current list on each access, so it changes only once a submitted list has
     * been applied.
     */
    private val items: List<ItemVO> get() = differ.currentList
    /**
     * Real item count without the two padding copies; it stays 0 until a non-empty update, which
     * keeps autoScroll from starting.
     */
    private var realItemCount = 0
    private val differ = AsyncListDiffer(this, DiffItemCallbackImpl<ItemVO>())
    private var disposable: Disposable? = null
    /**
     * Other states such as settling leave the timer as it is.
     */
    private val onStateChangeListener: (Int) -> Unit = {
        when (it) {
            RecyclerView.SCROLL_STATE_IDLE -> autoScroll()
            RecyclerView.SCROLL_STATE_DRAGGING -> stopAutoScroll()
        }
    }
    /**
     * toMutableList copies the builder's list, so delegates added to the builder after build do
     * not reach this adapter.
     */
    private constructor(builder: Builder) : this(
        builder.recyclerView,
        LinearLayoutManager(builder.recyclerView.context, LinearLayoutManager.HORIZONTAL, false),
        PagerSnapHelper(),
        builder.bindMap.toMutableList(),
        builder.interval,
        builder.onPageChangeListener
    )

    init {
        // recyclerView
        recyclerView.layoutManager = manager
        recyclerView.adapter = this
        recyclerView.addOnScrollListener(OnScrollListenerImpl(this, manager, onPageChangeListener, onStateChangeListener))
        snapHelper.attachToRecyclerView(recyclerView)
        // Posted so it runs after layout; position 1 is the first real item, past the leading copy
        // of the last item.
        recyclerView.apply { post { scrollToPosition(1) } }
    }

    /**
     * first throws NoSuchElementException if no delegate claims the position.
     */
    override fun getItemViewType(position: Int): Int {
        return bindMap.first {
            it.delegate.isForViewType(items, position)
        }.type
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // The view type equals the delegate's index in bindMap, as assigned by
        // Builder.addDelegate.
        return bindMap.first { it.type == viewType }.delegate
            .onCreateViewHolder(LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        onBindViewHolderInternal(holder, position, null)
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        onBindViewHolderInternal(holder, position, payloads)
    }

    private fun onBindViewHolderInternal(holder: VH, position: Int, payloads: MutableList<Any>?) {
        // A null or empty payload list becomes a fresh empty list, so delegates always get a
        // non-null list.
        bindMap.first { it.delegate.isForViewType(items, position) }.delegate
            .onBindViewHolder(
                items,
                holder,
                position,
                if (payloads.isNullOrEmpty()) mutableListOf() else payloads
            )
    }

    fun update(newItems: List<ItemVO>) {
        // An empty list is ignored, so the previous items stay shown.
        if (newItems.isEmpty()) {
            return
        }
        realItemCount = newItems.size
        // wrap the list with its last and first item so scrolling can loop
        val submitItems = mutableListOf<ItemVO>().apply {
            add(newItems.last())
            addAll(newItems)
            add(newItems.first())
        }
        differ.submitList(submitItems)
    }

    fun autoScroll() {
        // Starts only with real items and no live timer, so repeated idle states do not stack
        // timers.
        if (realItemCount > 0 && (disposable == null || disposable!!.isDisposed)) {
            // Turns the first visible padded position into a 0-based real index, with position 0
            // clamped to 1 first. Tick n then targets ((n + start) % realItemCount + 1) + 1. With
            // 3 items and start 0, ticks 0, 1, 2, 3 target 2, 3, 4, 2, where 4 is the trailing
            // copy of A.
            val start = (manager.findFirstVisibleItemPosition().coerceAtLeast(1) - 1) % realItemCount
            disposable = Flowable.interval(interval, TimeUnit.MILLISECONDS)
                .map { (it + start) % realItemCount + 1 }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { smoothScrollToPosition(it.toInt() + 1) }
        }
    }

    fun stopAutoScroll() {
        // The disposable stays set but disposed, which autoScroll treats as no live timer.
        disposable?.dispose()
    }

    private fun scrollToPosition(position: Int) {
        recyclerView.scrollToPosition(position)
    }

    private fun smoothScrollToPosition(position: Int) {
        recyclerView.smoothScrollToPosition(position)
    }

    data class BindMap(val type: Int, val delegate: BaseDelegate)

    class VH(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        private val views = SparseArray<View>()

        /**
         * mapper runs once, and its result goes to block with this holder as the receiver.
         */
        fun <T> bind(mapper: () -> T, block: VH.(T) -> Unit) {
            block(mapper())
        }

        fun <T : View> getView(id: Int): T {
            // Each id is looked up once and then served from the views cache.
            val view: View? = views.get(id) ?: containerView.findViewById<View>(id).also { views.put(id, it) }
            return view as T
        }

        fun setText(id: Int, text: String): VH = apply { getView<TextView>(id).text = text }
        fun setImageResource(id: Int, resId: Int): VH = apply { getView<ImageView>(id).setImageResource(resId) }
    }

    class Builder(val recyclerView: RecyclerView) {
        /**
         * Milliseconds between auto-scroll steps; Flowable.interval also waits this long before
         * the first step.
         */
        var interval = 5_000L
            private set
        /**
         * Must be set before build, since reading it unset throws
         * UninitializedPropertyAccessException.
         */
        lateinit var onPageChangeListener: (Int) -> Unit
            private set
        val bindMap = mutableListOf<BindMap>()

        fun setInterval(interval: Long): Builder = apply { this.interval = interval }
        fun setOnPageChangeListener(listener: (Int) -> Unit): Builder = apply { onPageChangeListener = listener }
        /**
         * Each delegate's view type is its insertion index, so earlier delegates win when several
         * claim a position.
         */
        fun addDelegate(delegate: BaseDelegate): Builder = apply { bindMap.add(BindMap(bindMap.size, delegate)) }
        fun build() = InfiniteRcvAdapter(this)
    }
}
