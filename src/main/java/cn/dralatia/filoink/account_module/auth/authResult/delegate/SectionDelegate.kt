/*
 * Shows a title row in a SweetAdapter list: each SectionDelegate.State item gets the section
 * layout, with its title written into tv_title.
 */
package cn.dralatia.filoink.account_module.auth.authResult.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R

class SectionDelegate : BaseDelegate() {

    override fun isForViewType(items: List<ItemVO>, position: Int) = items[position] is State

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.delegate_auth_result_section, parent, false)
    }

    override fun onBindHolder(
        items: List<ItemVO>,
        holder: SweetAdapter.VH,
        position: Int,
        payloads: List<Any>
    ) {
        holder.bind({ items[position] as State }) { data ->
            setText(cn.dralatia.gaoxin.R.id.tv_title, data.title)
        }
    }

    /**
     * This State does not override the ItemVO diff checks, so diffing relies on the defaults
     * ItemVO provides.
     */
    data class State(val title: String) : ItemVO

}
