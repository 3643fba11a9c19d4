/*
 * Collects size, colors and a refresh callback through chained setters that each return the
 * adapter. initialize applies them, together with the enabled flag, to the wrapped
 * SwipeRefreshLayout. Setters only change stored fields, so nothing reaches the layout until
 * initialize runs.
 */
package cn.dralatia.android.quuikit.refreshlayout

import android.graphics.Color
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshAdapter(
        private val refreshLayout: SwipeRefreshLayout,
        private val enabled: Boolean
) {

    private var size = SwipeRefreshLayout.DEFAULT

    private var colors = intArrayOf(Color.parseColor("#222222"))

    private var onRefresh: (() -> Unit)? = null

    fun setSize(size: Int): SwipeRefreshAdapter {
        this.size = size
        return this
    }

    fun setColorSchemeColors(vararg colors: Int): SwipeRefreshAdapter {
        this.colors = colors
        return this
    }

    fun onRefreshListener(block: () -> Unit): SwipeRefreshAdapter {
        this.onRefresh = block
        return this
    }

    fun initialize() {
        refreshLayout.apply {
            isEnabled = enabled
            setSize(size)
            setColorSchemeColors(*colors)
            setOnRefreshListener {
                onRefresh?.invoke()
            }
        }
    }
}
