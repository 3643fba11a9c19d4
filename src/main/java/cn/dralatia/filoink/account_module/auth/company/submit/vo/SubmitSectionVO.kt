/*
 * Section header row holding only a title; both list diff checks use data-class equality, so the
 * title alone decides a match.
 */
package cn.dralatia.filoink.account_module.auth.company.submit.vo

import cn.dralatia.android.quuikit.sweetadapter.ItemVO

data class SubmitSectionVO(val sectionTitle: String) : ItemVO {

    override fun areItemsTheSame(oldItem: ItemVO): Boolean {
        return this == oldItem
    }

    override fun areContentsTheSame(oldItem: ItemVO): Boolean {
        return this == oldItem
    }
}
