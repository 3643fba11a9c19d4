/*
 * Shows SubmitSectionVO rows with a fixed layout inflated from a resource. The item carries no
 * data for it, so binding leaves the view as inflated.
 */
package cn.dralatia.filoink.account_module.auth.company.submit.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.auth.company.submit.vo.SubmitSectionVO

class SubmitSectionDelegate : BaseDelegate() {
    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean =
        items[position] is SubmitSectionVO

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.view_submit_company_info_section, parent, false)

    override fun onBindHolder(
        items: List<ItemVO>,
        holder: SweetAdapter.VH,
        position: Int,
        payloads: List<Any>
    ) {

    }
}
