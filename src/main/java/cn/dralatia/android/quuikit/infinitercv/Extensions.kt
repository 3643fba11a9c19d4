package cn.dralatia.android.quuikit.infinitercv

import androidx.recyclerview.widget.RecyclerView

/**
 * Builds an adapter with the given delegate, since none can be added after build.
 */
fun RecyclerView.bind(
    interval: Long,
    delegate: BaseDelegate,
    listener: (Int) -> Unit
): InfiniteRcvAdapter = InfiniteRcvAdapter.Builder(this)
    .setInterval(interval)
    .setOnPageChangeListener(listener)
    .addDelegate(delegate)
    .build()
