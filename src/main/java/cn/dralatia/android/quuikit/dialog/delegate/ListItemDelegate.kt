/*
 * Adapter delegate that renders each State entry of a list as a single title row and reports taps
 * on the whole row to the callback given at construction.
 */
package cn.dralatia.android.quuikit.dialog.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.dralatia.android.quuikit.R
import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter

import java.io.Serializable

class ListItemDelegate(
    private val onItemClick: (State) -> Unit
) : BaseDelegate() {

    /**
     * Claims only positions holding a State, so this delegate handles rows of that type and no
     * others.
     */
    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean {
        return items[position] is State
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.dialog_delegate_listitem, parent, false)
    }

    override fun onBindHolder(
        items: List<ItemVO>,
        holder: SweetAdapter.VH,
        position: Int,
        payloads: List<Any>
    ) {
        holder.bind(
            { items[position] as State },
            { data ->
                setText(R.id.tv_title, data.title)
                containerView.setOnClickListener { onItemClick.invoke(data) }
            }
        )
    }

    /**
     * Serializable list item that carries only the row title.
     */
    data class State(val title: String) : ItemVO, Serializable
}
