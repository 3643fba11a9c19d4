/*
 * Shows section header rows in a SweetAdapter list: it takes any item that is a
 * SectionDelegate.State, inflates the section layout and puts the state's title into the title
 * view.
 */
package cn.dralatia.filoink.evis_module.detail.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R

class SectionDelegate : BaseDelegate() {
    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean {
        return items[position] is SectionDelegate.State
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.evidence_detail_delegate_section, parent, false)

    override fun onBindHolder(
        items: List<ItemVO>,
        holder: SweetAdapter.VH,
        position: Int,
        payloads: List<Any>
    ) {
        // The cast is safe only because isForViewType sends nothing but State items to this
        // delegate.
        holder.bind({ items[position] as State }) { data ->
            setText(R.id.tv_title, data.title)
        }
    }

    data class State(
        val title: String
    ): ItemVO

}
