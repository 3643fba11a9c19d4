/*
 * Drives a RecyclerView through pluggable delegates. Each registered BaseDelegate gets an integer
 * view type. Choosing a type and binding a row both take the first delegate whose isForViewType
 * accepts the position, and onCreateViewHolder maps the type back to its delegate. The list lives
 * in an AsyncListDiffer, so update only submits the list, and rows change once the diff is
 * dispatched. Usual order: bind(), add() for each delegate, then initialize().
 */
package cn.dralatia.android.quuikit.sweetadapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IntRange
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.android.quuikit.dp2px
import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.android.quuikit.sweetadapter.buildin.Divider
import cn.dralatia.android.quuikit.sweetadapter.buildin.Space

/**
 * describe: 通过代理(BaseDelegate)把不同条目类型的逻辑拆分开
 */
class SweetAdapter(
    private val recyclerView: RecyclerView,
    private val manager: RecyclerView.LayoutManager
) : RecyclerView.Adapter<SweetAdapter.VH>() {

    class VH(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        private val views = SparseArray<View>()
        inline val Number.dp: Int get() = containerView.context.dp2px(this.toInt())

        // 缓存查找过的子 View
        @Suppress("UNCHECKED_CAST")
        fun <T : View> getView(id: Int): T {
            var view = views.get(id)
            if (view == null) {
                view = containerView.findViewById(id)
                views.put(id, view)
            }
            return view as T
        }

        /**
         * Runs mapper first, then runs binder with this holder as receiver and the mapped value as
         * argument.
         */
        fun <T> bind(mapper: () -> T, binder: VH.(T) -> Unit) {
            binder(this, mapper())
        }

        fun setText(id: Int, text: CharSequence): VH =
            apply { getView<TextView>(id).text = text }

        fun setChildVisibility(id: Int, isShow: Boolean): VH =
            apply { getView<View>(id).ifShow { isShow } }

        fun setImageResource(id: Int, resId: Int): VH =
            apply { getView<ImageView>(id).setImageResource(resId) }

        /**
         * The cast throws ClassCastException when the root's params are not
         * RecyclerView.LayoutParams.
         */
        fun layoutParams(action: RecyclerView.LayoutParams.() -> Unit): VH =
            apply { action(containerView.layoutParams as RecyclerView.LayoutParams) }

        fun ifShow(id: Int, predicate: () -> Boolean): VH =
            apply { getView<View>(id).visibility = if (predicate()) View.VISIBLE else View.GONE }
    }

    /**
     * Pairs a view type number with the delegate that creates and binds views of that type.
     */
    private data class BindMap(val type: Int, val delegate: BaseDelegate)

    private val differ: AsyncListDiffer<ItemVO> =
        AsyncListDiffer(this, DiffItemCallbackImpl())

    // 数据
    private val items: List<ItemVO> get() = differ.currentList

    /**
     * Divider and Space are registered as types 0 and 1, and they are asked before any added
     * delegate.
     */
    private val bindMap = mutableListOf(
        BindMap(0, Divider()),
        BindMap(1, Space())
    )

    /**
     * When several delegates accept a position, the earlier entry wins. first throws
     * NoSuchElementException when no delegate accepts it.
     */
    override fun getItemViewType(position: Int): Int {
        return bindMap.first {
            it.delegate.isForViewType(items, position)
        }.type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        bindMap.first {
            it.type == viewType
        }.run {
            val delegate = this.delegate
            val inflater = LayoutInflater.from(parent.context)
            val view = delegate.onCreateView(inflater, parent)
            val vh = VH(view)
            // The delegate sees the whole current list here, but no position.
            delegate.onCreateHolder(vh, items)
            return vh
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        onBindViewHolderInternal(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        onBindViewHolderInternal(holder, position, null)
    }

    /**
     * Chooses the delegate again from the position, not from the holder's view type. This only
     * matches the holder's delegate while isForViewType answers as it did in getItemViewType.
     */
    private fun onBindViewHolderInternal(
        holder: VH,
        @IntRange(from = 0) position: Int,
        payloads: MutableList<Any>?
    ) {
        bindMap.first {
            it.delegate.isForViewType(items, position)
        }.run {
            this.delegate.onBindHolder(
                items,
                holder,
                position,
                if (payloads.isNullOrEmpty()) emptyList() else payloads.toList()
            )
        }
    }

    fun add(delegate: BaseDelegate): SweetAdapter {
        // Types follow registration order: the first added delegate gets 2, the next gets 3.
        bindMap.add(BindMap(bindMap.size, delegate))
        return this
    }


    fun initialize(): SweetAdapter {
        recyclerView.layoutManager = manager
        recyclerView.adapter = this
        return this
    }

    /**
     * The diff runs in the background, so items keeps the old list until the result is dispatched.
     */
    fun update(newItems: List<ItemVO>) {
        differ.submitList(newItems)
    }
}
