package cn.dralatia.android.quuikit.loadmore

import androidx.recyclerview.widget.RecyclerView

/**
 * Passes every change of the wrapped adapter on to [adapter] as a full refresh, since the footer
 * rows come and go with the wrapped list and shift its count.
 */
internal class AdapterDataObserverImpl(private val adapter: RecyclerView.Adapter<*>) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        // Positions in the wrapped adapter differ from the outer one's, so no range is forwarded.
        // A full refresh also drops the item animations.
        adapter.notifyDataSetChanged()
    }

    /**
     * Ranges and payloads are ignored in every override below.
     */
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged()

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = onChanged()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onChanged()
}
