/*
 * Binds InputTypeVO rows of a SweetAdapter list to Input views and reports each text edit back
 * through OnDataChange. The adapter calls isForViewType to route a row here, and onCreateView
 * builds a full-width Input. onBindHolder then renders the item's state and attaches a listener
 * that updates the item and notifies the owner.
 */
package cn.dralatia.filoink.account_module.auth.company.submit.delegate

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.account_module.auth.company.submit.vo.IFormItem2
import cn.dralatia.filoink.account_module.auth.company.submit.vo.InputTypeVO
import cn.dralatia.filoink.account_module.auth.component.Input
import cn.dralatia.filoink.extensions.getMarginLayoutParams

class InputDelegate(private val changeLi: OnDataChange) : BaseDelegate() {
    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean =
        items[position] is InputTypeVO

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        Input(parent.context).apply {
            layoutParams = getMarginLayoutParams(-1, -2)
        }

    override fun onBindHolder(
        items: List<ItemVO>,
        holder: SweetAdapter.VH,
        position: Int,
        payloads: List<Any>
    ) {
        holder.apply {
            val input = containerView as Input
            val vo = items[position] as InputTypeVO
            // The old listener is removed before render so that a listener left on a reused view
            // from an earlier item does not carry into this binding.
            input.removeTextChangeListener()
            val viewModel = vo.viewModel

            input.render(viewModel, vo.originValue as? String)

            input.textChange {
                Log.d("onFormItemChange", "current value name ${vo.formName} $it")
                // The copy is taken before the in-place write, so it already holds the new text.
                // The in-place write lets a later rebind show what was typed.
                val copy = vo.copy(originValue = it)
                vo.originValue = it
                changeLi.change(vo, copy)
            }
        }
    }

    interface OnDataChange {
        fun change(old: IFormItem2, newItem: IFormItem2)
    }
}
