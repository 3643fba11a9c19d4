/*
 * Adapter delegate that shows an FLAppBar as a list item. Each State item wraps an IAppbar.State,
 * and every bind pushes that state into the inflated bar. The back and submit callbacks are wired
 * once, when the holder is created.
 */
package cn.dralatia.filoink.baselib.components.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.baselib.R
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.baselib.components.appbar.IAppbar

class AppBarDelegate(private val onBack: (() -> Unit)? = null,private val onSubmit: (() -> Unit)? = null) : BaseDelegate() {

    /**
     * Both checks use data equality, so any change to the wrapped state counts as a different
     * item, not a content update.
     */
    data class State(val data: IAppbar.State) : ItemVO {
        override fun areItemsTheSame(oldItem: ItemVO): Boolean = this == oldItem
        override fun areContentsTheSame(oldItem: ItemVO): Boolean = this == oldItem
    }

    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean {
        return items[position] is State
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.delegate_fl_appbar,parent,false)
    }

    override fun onBindHolder(items: List<ItemVO>, holder: SweetAdapter.VH, position: Int, payloads: List<Any>) {
        holder.bind(
            { items[position] as State },
            {
                (getView(R.id.app_bar) as FLAppBar).setState(it.data)
            }
        )

    }

    /**
     * Listeners are attached once per holder and forward to the optional constructor lambdas,
     * doing nothing when those are null.
     */
    override fun onCreateHolder(holder: SweetAdapter.VH, items: List<ItemVO>) {
        (holder.getView(R.id.app_bar) as FLAppBar).onBack {
            onBack?.invoke()
        }
        (holder.getView(R.id.app_bar) as FLAppBar).onSubmit {
            onSubmit?.invoke()
        }
    }
}
