/*
 * Default footer: inflates uikit_layout_loadmore and, on bind, sets tv_title from the State,
 * checking failed first, then loading, then the lack of more data.
 */
package cn.dralatia.android.quuikit.loadmore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.quuikit.R
import cn.dralatia.android.quuikit.loadmore.ILoadMore.State

class BuildInDelegate : BaseDelegate() {
	override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup, state: State): View {
		return inflater.inflate(R.layout.uikit_layout_loadmore, parent, false)
	}

	override fun onBindViewHolder(holder: LoadMoreAdapter.VH, state: State) {
		holder.bind(state) { s: State ->
			when {
				s.failed -> setText(R.id.tv_title, "加载出错，请重试")
				s.loading -> setText(R.id.tv_title, "加载中...")
				// A State that is not failed, not loading and still has more data matches no
				// branch, so setText is not called.
				!s.hasMore -> setText(R.id.tv_title, "没有更多数据啦")
			}
		}
	}
}
