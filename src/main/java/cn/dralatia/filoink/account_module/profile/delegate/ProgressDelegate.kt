/*
 * Renders a list row with a titled progress bar for a used-versus-total count. The adapter claims
 * rows whose item is a State through isForViewType and inflates the row layout. onBindHolder then
 * copies the State's title, usage text, percentage and reached color onto the row's views.
 */
package cn.dralatia.filoink.account_module.profile.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.dralatia.android.quuikit.progressbar.QuProgressbar
import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R

class ProgressDelegate : BaseDelegate() {
    data class State(val title: String, val used: Int, val total: Int, val reachedColor: Int) :
        ItemVO {
        /**
         * The percentage is truncated toward zero, so used 3 of total 4 gives 3/4*100 = 75. A zero
         * total returns 0 instead of dividing by zero.
         */
        val progress get() = if (total == 0) 0 else (used.toFloat() / total * 100).toInt()

        /**
         * Full data-class equality here means any changed field makes the row count as a new item.
         */
        override fun areItemsTheSame(oldItem: ItemVO): Boolean = this == oldItem

        override fun areContentsTheSame(oldItem: ItemVO): Boolean = this == oldItem

        val info get() = "已用 ${used}次/${total}次"
    }

    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean = items[position] is State

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.delegate_profile_progressbar, parent, false)
    }

    override fun onBindHolder(items: List<ItemVO>, holder: SweetAdapter.VH, position: Int, payloads: List<Any>) {
        holder.bind({ items[position] as State }, { data ->
            setText(cn.dralatia.gaoxin.R.id.tv_title, data.title)
            setText(R.id.tv_used, data.info)
            getView<QuProgressbar>(R.id.progress_bar).setProgress(data.progress)
            getView<QuProgressbar>(R.id.progress_bar).setProgressColor(data.reachedColor)
        })
    }
}
