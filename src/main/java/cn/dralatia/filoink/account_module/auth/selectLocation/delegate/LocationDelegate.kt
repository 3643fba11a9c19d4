/*
 * Binds LocationVO entries of a SweetAdapter list to the nationality row layout, with the area
 * text and a select mark. It passes the tapped row's location code to the caller's onItemClick.
 */
package cn.dralatia.filoink.account_module.auth.selectLocation.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.auth.selectLocation.vo.LocationVO

class LocationDelegate(
    val onItemClick: (areaCode: Int) -> Unit
) : BaseDelegate() {

    /**
     * Claims only LocationVO positions, so other ItemVO types are not bound here.
     */
    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean {
        return items[position] is LocationVO
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.view_auth_legal_nationality, parent, false)
    }

    override fun onBindHolder(
        items: List<ItemVO>,
        holder: SweetAdapter.VH,
        position: Int,
        payloads: List<Any>
    ) {
        val item = items[position] as LocationVO
        holder.setText(R.id.tvLocation, item.area)
        holder.ifShow(R.id.imSelect) { item.isSelect }

        // The listener is set again on each bind, so a recycled view reports the code of the item
        // now bound.
        holder.containerView.setOnClickListener {
            onItemClick(item.location.code)
        }
    }
}
