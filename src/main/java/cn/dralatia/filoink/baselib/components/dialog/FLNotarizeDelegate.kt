/*
 * Shows a two-button confirmation dialog with a title and a provider's icon, name and price, all
 * read from the params, and runs the matching optional callback after dismissing.
 */
package cn.dralatia.filoink.baselib.components.dialog

import android.view.LayoutInflater
import android.view.View
import cn.dralatia.android.quuikit.dialog.DialogHolder
import cn.dralatia.android.quuikit.dialog.QuDialog
import cn.dralatia.android.quuikit.dialog.delegate.BaseDelegate
import cn.dralatia.filoink.baselib.R

class FLNotarizeDelegate(private val notarizeName: String,
                         private val notarizeLogo: String,
                         private val price: String) : BaseDelegate() {

    override fun onCreateView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.dialog_delegate_fl_notarize, null)
    }

    override fun onBindHolder(holder: DialogHolder, params: QuDialog.Params, dialog: QuDialog) {
        holder.setText(R.id.tv_title, params.parse("extras_title"))
        // The icon value is a resource id and must not be null, since !! throws when the key is
        // missing.
        holder.setImageResource(R.id.iv_provider_logo, params.parse<Int>("provider_icon")!!)
        holder.setText(R.id.tv_provider_name, params.parse("provider_name"))
        holder.setText(R.id.tv_price, params.parse("price"))

        // Both buttons get fixed labels here, not params text, unlike the title and provider
        // fields.
        holder.setText(R.id.btn_negative, "取消")
        holder.getView<View>(R.id.btn_negative).setOnClickListener {
            dialog.dismiss()
            params.onNegativeClick?.invoke(dialog)
        }

        holder.setText(R.id.btn_positive, "确认")
        // Dismisses first and then runs the optional positive callback with the dialog, in the
        // same order as the negative button above.
        holder.getView<View>(R.id.btn_positive).setOnClickListener {
            dialog.dismiss()
            params.onPositiveClick?.invoke(dialog)
        }
    }

}
