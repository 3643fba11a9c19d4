/*
 * Shows the cache size row: State carries a byte count, its _content getter turns that into a
 * megabyte string, and onBindHolder puts the title and that string into the shared item layout,
 * shows an arrow and passes the State to the click callback.
 */
package cn.dralatia.filoink.account_module.userCentre.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R

/**
 * 清除缓存
 */
class ClearDelegate(private val onItemClick: (State) -> Unit) : BaseDelegate() {
    companion object {
        /**
         * A Float, so size / MB divides in floating point instead of truncating to whole
         * megabytes.
         */
        private const val MB = 1024 * 1024F
    }

    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean {
        return items[position] is State
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.delegate_user_centre_item, parent, false)
    }

    override fun onBindHolder(items: List<ItemVO>, holder: SweetAdapter.VH, position: Int, payloads: List<Any>) {
        holder.bind<State>({ items[position] as State }) { data ->
            setText(cn.dralatia.gaoxin.R.id.tv_title, data.title)
            setText(cn.dralatia.gaoxin.R.id.tv_content, data._content)
            // The predicate is always true, so the arrow does not depend on the data.
            ifShow(R.id.iv_arrow) { true }
            containerView.setOnClickListener { onItemClick(data) }
        }
    }

    data class State(
        val title: String,
        val size: Long
    ) : ItemVO {
        val _content: String
            get() {
                // One decimal place: 1572864 bytes / 1048576 = 1.5, giving "1.5M", and 0 gives
                // "0.0M"; the default locale sets the decimal separator.
                return String.format("%.1fM", size / MB)
            }

        override fun areItemsTheSame(oldItem: ItemVO): Boolean {
            // Equality covers size too, so a new cache size makes the row a new item.
            return this == oldItem
        }

        override fun areContentsTheSame(oldItem: ItemVO): Boolean {
            return this == oldItem
        }

    }
}
