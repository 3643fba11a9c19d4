/*
 * Binds a one-button alert from dialog params: title, message and button text come from the
 * "extras_" keys, and a click dismisses the dialog, then runs the optional positive callback.
 */
package cn.dralatia.android.quuikit.dialog.delegate

import android.view.LayoutInflater
import android.view.View

import cn.dralatia.android.quuikit.R
import cn.dralatia.android.quuikit.dialog.DialogHolder
import cn.dralatia.android.quuikit.dialog.QuDialog

class AlertDelegate : BaseDelegate() {

    /**
     * Runs on each bind before the texts are set, so anything it writes to the title, message or
     * button is replaced afterwards.
     */
    var mRenderFunc: ((DialogHolder) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater): View =
        inflater.inflate(R.layout.dialog_delegate_alert, null)

    override fun onBindHolder(
        holder: DialogHolder,
        params: QuDialog.Params,
        dialog: QuDialog
    ) {
        mRenderFunc?.invoke(holder)
        holder.setText(R.id.tv_title, params.parse<String>("extras_title"))
        holder.setText(R.id.tv_content, params.parse<String>("extras_message"))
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
