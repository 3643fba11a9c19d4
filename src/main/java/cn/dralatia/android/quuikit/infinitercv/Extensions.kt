package cn.dralatia.android.quuikit.infinitercv

import androidx.recyclerview.widget.RecyclerView

/**
 * Builds an adapter with no delegates added; getItemViewType fails until a delegate matches.
 */
fun RecyclerView.bind(
    interval: Long,
    listener: (Int) -> Unit
): InfiniteRcvAdapter = InfiniteRcvAdapter.Builder(this)
    .setInterval(interval)
    .setOnPageChangeListener(listener)
    .build()
