/*
 * Shows a read-only version row in the user-centre list: it reuses the same item layout as the
 * password row, fills the title and a content line built from the version, and attaches no click
 * handling.
 */
package cn.dralatia.filoink.account_module.userCentre.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R

class UpdateDelegate : BaseDelegate() {

    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean =
        items[position] is State

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.delegate_user_centre_item, parent, false)

    override fun onBindHolder(items: List<ItemVO>, holder: SweetAdapter.VH, position: Int, payloads: List<Any>) {
        holder.bind({ items[position] as State}) { data ->
            val vh = this
            vh.setText(cn.dralatia.gaoxin.R.id.tv_title, data.title)
            vh.setText(cn.dralatia.gaoxin.R.id.tv_content, data.content)
            // The arrow view is given a predicate that always returns false.
            vh.ifShow(R.id.iv_arrow) { false }
        }
    }

    data class State(
        val title: String,
        val version: String
    ): ItemVO {
        /**
         * Derived on every read, e.g. version "2.1.0" gives "当前版本：V2.1.0"; the V is added here, so
         * version itself should not carry one.
         */
        val content: String
            get() = String.format("当前版本：V%s", version)

        override fun areItemsTheSame(oldItem: ItemVO): Boolean = this == oldItem

        override fun areContentsTheSame(oldItem: ItemVO): Boolean = this == oldItem
    }
}
