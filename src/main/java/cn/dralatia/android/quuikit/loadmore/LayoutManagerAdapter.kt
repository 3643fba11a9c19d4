/*
 * Picks the bottom check from the runtime type of the wrapped manager and builds a fresh
 * LinearManagerAdapter on every read. Any other type, null included, throws IllegalStateException.
 */
package cn.dralatia.android.quuikit.loadmore

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LayoutManagerAdapter(private val manager: RecyclerView.LayoutManager?) : ILayoutManager {
    override val isOnBottom: Boolean
        get() = when (val layoutManager = manager) {
            is LinearLayoutManager -> {
                LinearManagerAdapter(layoutManager).isOnBottom
            }
            else -> throw IllegalStateException("unknown manager: $manager")
        }
}
