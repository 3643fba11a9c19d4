/*
 * Starts an adapter chain on this layout, disabled unless requested.
 */
package cn.dralatia.android.quuikit.refreshlayout

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

fun SwipeRefreshLayout.bind(enabled: Boolean = false): SwipeRefreshAdapter = SwipeRefreshAdapter(this, enabled)
