package cn.dralatia.android.quuikit.loadmore

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LayoutManagerAdapter(private val manager: RecyclerView.LayoutManager?) : ILayoutManager {
    override val isOnBottom: Boolean
        get() = when (val adapter = manager) {
            is LinearLayoutManager -> {
                LinearManagerAdapter(adapter).isOnBottom
            }
            else -> throw IllegalStateException("unknown manager: $manager")
        }
}
