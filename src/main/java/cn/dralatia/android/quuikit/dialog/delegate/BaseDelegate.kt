/*
 * Contract for dialog content: subclasses must inflate a view and fill its holder from params and
 * the dialog, while the setup and teardown hooks default to doing nothing.
 */
package cn.dralatia.android.quuikit.dialog.delegate

import android.view.LayoutInflater
import android.view.View

import cn.dralatia.android.quuikit.dialog.DialogHolder
import cn.dralatia.android.quuikit.dialog.QuDialog

abstract class BaseDelegate {
    open fun onCreateHolder(holder: DialogHolder, dialogInterface: QuDialog) {}
    open fun onViewDestroyed() {}
    abstract fun onCreateView(inflater: LayoutInflater): View
    abstract fun onBindHolder(
        holder: DialogHolder,
        params: QuDialog.Params,
        dialog: QuDialog
    )
}
