/*
 * Inflates the dialog_delegate_loading layout and, when bound, sets the title view's text to the
 * "extras_title" value from the dialog params.
 */
package cn.dralatia.android.quuikit.dialog.delegate

import android.view.LayoutInflater
import android.view.View

import cn.dralatia.android.quuikit.R
import cn.dralatia.android.quuikit.dialog.DialogHolder
import cn.dralatia.android.quuikit.dialog.QuDialog

internal class LoadingDelegate : BaseDelegate() {

    override fun onCreateView(inflater: LayoutInflater): View {
        // Passing null as root returns the view unattached, without layout params from a parent.
        return inflater.inflate(R.layout.dialog_delegate_loading, null)
    }

    override fun onBindHolder(holder: DialogHolder, params: QuDialog.Params, dialog: QuDialog) {
        holder.setText(R.id.tv_title, params.parse<CharSequence>("extras_title"))
    }

}
