/*
 * Treats the list as at its bottom once the last item is completely visible. With no items, -1 >=
 * -1 holds, so it reports true.
 */
package cn.dralatia.android.quuikit.loadmore

import androidx.recyclerview.widget.LinearLayoutManager

class LinearManagerAdapter(private val manager: LinearLayoutManager) : ILayoutManager {
    override val isOnBottom: Boolean
        get() = manager.findLastCompletelyVisibleItemPosition() >= manager.itemCount - 1
}
