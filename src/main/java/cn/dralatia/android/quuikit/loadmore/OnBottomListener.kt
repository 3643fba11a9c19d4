/*
 * Calls onReachBottom when the scroll state changes after a downward scroll and the layout manager
 * wrapper reports the bottom. onScrolled only stores the latest vertical delta, which
 * onScrollStateChanged then checks.
 */
package cn.dralatia.android.quuikit.loadmore

import androidx.recyclerview.widget.RecyclerView

class OnBottomListener(
        manager: RecyclerView.LayoutManager?,
        private val onReachBottom: () -> Unit
) : RecyclerView.OnScrollListener() {

    private var dy: Int = 0
    private val layoutManagerAdapter: LayoutManagerAdapter = LayoutManagerAdapter(manager)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (dy > 0 && layoutManagerAdapter.isOnBottom) {
            onReachBottom()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        this.dy = dy
    }
}
