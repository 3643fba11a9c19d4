/*
 * bind creates a SweetAdapter with a vertical LinearLayoutManager by default. update passes a new
 * list to the RecyclerView's adapter.
 */
package cn.dralatia.android.quuikit.sweetadapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * describe:扩展函数
 */
fun RecyclerView.bind(
    manager: RecyclerView.LayoutManager = LinearLayoutManager(this.context)
): SweetAdapter {
    return SweetAdapter(
        this,
        manager
    )
}

/**
 * Does nothing when the adapter is missing or is not a SweetAdapter.
 */
fun RecyclerView.update(newItems: List<ItemVO>) {
    (this.adapter as? SweetAdapter)?.update(newItems)
}
