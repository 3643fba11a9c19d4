/*
 * Wraps a LegalNationality as a list item with a selection flag; area reads the nationality's
 * desc.
 */
package cn.dralatia.filoink.account_module.auth.selectLocation.vo

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.constants.LegalNationality

data class LocationVO(val location: LegalNationality, val isSelect: Boolean = false): ItemVO {

    val area: String
    get() = location.desc

    /**
     * Data-class equality includes isSelect, so a location whose selection changed is not the same
     * item.
     */
    override fun areItemsTheSame(oldItem: ItemVO): Boolean =
        this == oldItem

    override fun areContentsTheSame(oldItem: ItemVO): Boolean =
        this == oldItem
}
