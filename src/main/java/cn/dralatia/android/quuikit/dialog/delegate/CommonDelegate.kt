/*
 * Binds a two-button confirm dialog from params: title, message and both button labels come from
 * the "extras_" keys, and each button dismisses the dialog and then runs its own optional
 * callback, negative or positive.
 */
package cn.dralatia.android.quuikit.dialog.delegate

import android.view.LayoutInflater
import android.view.View

import cn.dralatia.android.quuikit.R
import cn.dralatia.android.quuikit.dialog.DialogHolder
import cn.dralatia.android.quuikit.dialog.QuDialog

class CommonDelegate : BaseDelegate() {
    override fun onCreateView(inflater: LayoutInflater): View =
        inflater.inflate(R.layout.dialog_delegate_common, null)

    override fun onBindHolder(
        holder: DialogHolder,
        params: QuDialog.Params,
        dialog: QuDialog
    ) {
        holder.setText(R.id.tv_title, params.parse<String>("extras_title"))
        holder.setText(R.id.tv_content, params.parse<String>("extras_message"))
        holder.setText(
            R.id.btn_negative,
            params.parse<String>("extras_negative_text")
        )

        holder.getView<View>(R.id.btn_negative)
            .setOnClickListener {
                // Dismissal comes first, so the dialog closes even when no negative callback is
                // set; a callback that is set receives the dismissed dialog.
                dialog.dismiss()
                params.onNegativeClick?.invoke(dialog)
            }
        holder.setText(
            R.id.btn_positive,
            params.parse<String>("extras_positive_text")
        )

        holder.getView<View>(R.id.btn_positive)
            .setOnClickListener {
                dialog.dismiss()
                params.onPositiveClick?.invoke(dialog)
            }
    }
}
