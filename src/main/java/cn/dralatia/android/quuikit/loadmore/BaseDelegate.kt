/*
 * Footer contract for load-more lists: inflate a view for a given State, then bind a State onto a
 * LoadMoreAdapter.VH.
 */
package cn.dralatia.android.quuikit.loadmore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.quuikit.loadmore.ILoadMore.State

abstract class BaseDelegate {
	abstract fun onCreateView(inflater: LayoutInflater, parent: ViewGroup, state: State): View
	abstract fun onBindViewHolder(holder: LoadMoreAdapter.VH, state: State)
}
