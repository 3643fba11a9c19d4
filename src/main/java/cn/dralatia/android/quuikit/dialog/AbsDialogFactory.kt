/*
 * Defines how dialogs are built: a subclass turns the shared Source into QuDialogFragment
 * instances for a progress dialog, a two-button dialog and a bottom-sheet list, with default
 * labels for both buttons.
 */
package cn.dralatia.android.quuikit.dialog

import cn.dralatia.android.quuikit.dialog.delegate.ListItemDelegate
import cn.dralatia.android.quuikit.dialog.source.Source

abstract class AbsDialogFactory(protected val source: Source) {
    abstract fun createProgressDialog(title: String): QuDialogFragment

    abstract fun createCommonDialog(title: String, message: CharSequence, negativeText: String = "取消", onNegativeListener: ((QuDialog) -> Unit)? = null, positiveText: String = "确定", onPositiveListener: ((QuDialog) -> Unit)? = null): QuDialogFragment

    abstract fun createBottomSheetDialog(items: List<String>, onItemClick: (ListItemDelegate.State) -> Unit): QuDialogFragment
}
