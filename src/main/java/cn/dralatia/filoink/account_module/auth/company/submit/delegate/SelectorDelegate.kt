/*
 * Renders SelectorTypeVO rows as Selector views that show a title, content and placeholder, and
 * passes a tap on a row to the onSelectorClick callback supplied by the owner. Values are shown as
 * the item holds them, and this delegate does not change them.
 */
package cn.dralatia.filoink.account_module.auth.company.submit.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.account_module.auth.company.submit.vo.BaseFormItem
import cn.dralatia.filoink.account_module.auth.company.submit.vo.SelectorTypeVO
import cn.dralatia.filoink.account_module.auth.component.Selector
import cn.dralatia.filoink.extensions.getMarginLayoutParams

class SelectorDelegate(private val onSelectorClick: (BaseFormItem) -> Unit) : BaseDelegate() {

    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean =
        items[position] is SelectorTypeVO

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        Selector(parent.context).apply {
            layoutParams = getMarginLayoutParams(-1, -2)
        }

    override fun onBindHolder(
        items: List<ItemVO>,
        holder: SweetAdapter.VH,
        position: Int,
        payloads: List<Any>
    ) {
        val vo = items[position] as SelectorTypeVO
        holder.itemView.apply {
            val it = this as Selector
            it.render(vo.title, vo.content, vo.placeholder)
            // The click handler is set on every bind so that it reports the item now at this
            // position, not the one the reused view showed before.
            it.onItemClick {
                onSelectorClick(vo)
            }
        }
    }
}
