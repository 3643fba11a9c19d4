/*
 * Shows a list of titled items in a bottom-sheet layout with a cancel button. The list adapter is
 * built once when the holder is created, and each bind pushes the "items" param into it. Choosing
 * an item closes the dialog before the constructor callback receives that item's state.
 */
package cn.dralatia.android.quuikit.dialog.delegate

import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.dralatia.android.quuikit.R
import cn.dralatia.android.quuikit.dialog.DialogHolder
import cn.dralatia.android.quuikit.dialog.QuDialog
import cn.dralatia.android.quuikit.sweetadapter.bind
import cn.dralatia.android.quuikit.sweetadapter.update

class BottomSheetDelegate(
    private val onItemClick: (ListItemDelegate.State) -> Unit
) : BaseDelegate() {

    override fun onCreateView(inflater: LayoutInflater) =
        inflater.inflate(R.layout.dialog_delegate_bottomsheet, null)!!

    override fun onCreateHolder(holder: DialogHolder, dialogInterface: QuDialog) {
        holder.getView<RecyclerView>(R.id.rcv_list)
            .bind()
            .add(ListItemDelegate { state -> handleItemClick(dialogInterface, state) })
            .initialize()
    }

    override fun onBindHolder(holder: DialogHolder, params: QuDialog.Params, dialog: QuDialog) {
        // The non-null assertion means a missing "items" param throws here.
        holder.getView<RecyclerView>(R.id.rcv_list)
            .update(params.parse("items")!!)

        // Hard-coded label; this button only dismisses and calls no callback.
        holder.setText(R.id.btn_negative, "取消")
        holder.getView<View>(R.id.btn_negative).setOnClickListener { dialog.dismiss() }
    }

    private fun handleItemClick(dialogInterface: QuDialog, state: ListItemDelegate.State) {
        dialogInterface.dismiss()
        onItemClick.invoke(state)
    }
}
