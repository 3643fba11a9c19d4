/*
 * Renders a list row for a State entry: the adapter asks isForViewType to claim rows holding a
 * State, inflates the auth row layout, then binds the title and auth type/status into it and hands
 * the bound State to the constructor callback on click.
 */
package cn.dralatia.filoink.account_module.userCentre.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.widgets.AuthView

/**
 * 我的页面布局 认证delegate
 */
class AuthDelegate(private val onItemClick: (State) -> Unit) : BaseDelegate() {

    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean {
        // Only State items are claimed, so the cast in onBindHolder holds for every position this
        // delegate binds.
        return items[position] is State
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.delegate_user_centre_auth, parent, false)
    }

    override fun onBindHolder(items: List<ItemVO>, holder: SweetAdapter.VH, position: Int, payloads: List<Any>) {
        holder.bind<State>({ items[position] as State }) { data ->
            setText(cn.dralatia.gaoxin.R.id.tv_title, data.title)
            // The third AuthView.State argument is always false here.
            getView<AuthView>(R.id.auth_view).bindState(AuthView.State(data.authType, data.authStatus, false))
            // The listener is set again on each bind, so a recycled view reports its current data.
            containerView.setOnClickListener { onItemClick(data) }
        }
    }

    data class State(
        val title: String,
        val authType: Int,
        val authStatus: Int
    ) : ItemVO {
        override fun areItemsTheSame(oldItem: ItemVO): Boolean {
            // Data-class equality compares every field, so a row whose authStatus goes from 0 to 1
            // counts as a different item, not a changed one.
            return this == oldItem
        }

        override fun areContentsTheSame(oldItem: ItemVO): Boolean {
            return this == oldItem
        }

    }
}
