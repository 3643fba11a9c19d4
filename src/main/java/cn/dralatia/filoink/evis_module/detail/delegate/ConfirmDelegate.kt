/*
 * Shows ConfirmDelegate.State items in a SweetAdapter list as one confirm button, and claims any
 * position whose item is that State. On each bind it copies the State's title, enabled flag and
 * click callback onto the button, and shows or hides the whole row from ifShow.
 */
package cn.dralatia.filoink.evis_module.detail.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R
import cn.dralatia.filoink.evis_module.category.CategoryType

class ConfirmDelegate(private val onItemClick: (State) -> Unit) : BaseDelegate() {
    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean {
        return items[position] is State
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.evidence_detail_delegate_confirm, parent, false)
    }

    override fun onBindHolder(
        items: List<ItemVO>,
        holder: SweetAdapter.VH,
        position: Int,
        payloads: List<Any>
    ) {
        // The cast relies on isForViewType having matched this position; any other ItemVO here
        // would throw ClassCastException.
        holder.bind({ items[position] as State }) { data ->
            setText(R.id.btn_confirm, data.title)
            getView<View>(R.id.btn_confirm).setOnClickListener { onItemClick(data) }
            // A disabled Android view does not deliver clicks to its listener, so onItemClick
            // fires only for enabled States.
            getView<View>(R.id.btn_confirm).isEnabled = data.isEnabled
            containerView.ifShow { data.ifShow }
        }
    }

    data class State(
        val id: String,
        val title: String,
        val type: CategoryType,
        val isEnabled: Boolean = true,
        val ifShow: Boolean = true
    ) : ItemVO
}
