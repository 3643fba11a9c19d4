/*
 * Builds each dialog by configuring a QuDialogFragment.Builder on the source's fragment manager
 * and ending with create(). Every method sets its texts, listeners, dim amount and any layout
 * options, then adds one delegate, which differs per dialog type. The bottom sheet also turns its
 * strings into ListItemDelegate.State rows and passes them to the builder as extras under the key
 * "items". The two alert methods exist only on this class, not on AbsDialogFactory, so they need a
 * DialogFactory reference.
 */
package cn.dralatia.android.quuikit.dialog

import android.view.Gravity
import cn.dralatia.android.quuikit.R
import cn.dralatia.android.quuikit.dialog.delegate.AlertDelegate
import cn.dralatia.android.quuikit.dialog.delegate.AutoDismissAlertDelegate
import cn.dralatia.android.quuikit.dialog.delegate.BottomSheetDelegate
import cn.dralatia.android.quuikit.dialog.delegate.CommonDelegate
import cn.dralatia.android.quuikit.dialog.delegate.ListItemDelegate
import cn.dralatia.android.quuikit.dialog.delegate.LoadingDelegate
import cn.dralatia.android.quuikit.dialog.source.Source

class DialogFactory(source: Source) : AbsDialogFactory(source) {
    /**
     * Uses a dim amount of 0.0, unlike the 0.65 used by every other dialog here.
     */
    override fun createProgressDialog(title: String): QuDialogFragment {
        return QuDialogFragment.Builder(source.fragmentManager)
                .setTitle(title)
                .addDelegate(LoadingDelegate())
                .setDimAmount(0.0f)
                .create()
    }

    override fun createCommonDialog(title: String, message: CharSequence, negativeText: String, onNegativeListener: ((QuDialog) -> Unit)?, positiveText: String, onPositiveListener: ((QuDialog) -> Unit)?)
            : QuDialogFragment {
        // Both buttons get their text even when a listener is null; the null is handed to the
        // builder as is.
        return QuDialogFragment.Builder(source.fragmentManager)
                .setTitle(title)
                .setMessage(message)
                .setNegativeListener(negativeText, onNegativeListener)
                .setPositiveListener(positiveText, onPositiveListener)
                .setDimAmount(0.65f)
                .addDelegate(CommonDelegate())
                .create()
    }

    /**
     * Sets no title or message; placement comes from Gravity.BOTTOM and the bottom animation
     * style.
     */
    override fun createBottomSheetDialog(items: List<String>, onItemClick: (ListItemDelegate.State) -> Unit): QuDialogFragment {
        return QuDialogFragment.Builder(source.fragmentManager)
                .setGravity(Gravity.BOTTOM)
                .addDelegate(BottomSheetDelegate(onItemClick))
                .setAnim(R.style.dialog_bottom_anim)
                .setDimAmount(0.65f)
                .putExtras("items", mapper(items))
                .create()
    }

    /**
     * Single-button variant: only the positive button is configured, and AlertDelegate is added.
     */
    fun createAlertDialog(title: String, message: CharSequence, positiveText: String, onPositiveListener: ((QuDialog) -> Unit)?): QuDialogFragment {
        return QuDialogFragment.Builder(source.fragmentManager)
                .setTitle(title)
                .setMessage(message)
                .setPositiveListener(positiveText, onPositiveListener)
                .setDimAmount(0.65f)
                .addDelegate(AlertDelegate())
                .create()
    }

    /**
     * Same configuration as createAlertDialog; only the added delegate differs.
     */
    fun createAutoDismissAlertDialog(title: String, message: CharSequence, positiveText: String, onPositiveListener: ((QuDialog) -> Unit)?): QuDialogFragment {
        return QuDialogFragment.Builder(source.fragmentManager)
                .setTitle(title)
                .setMessage(message)
                .setPositiveListener(positiveText, onPositiveListener)
                .setDimAmount(0.65f)
                .addDelegate(AutoDismissAlertDelegate())
                .create()
    }

    /**
     * Wraps each string in a State and keeps the order, e.g. ["A", "B"] gives [State("A"),
     * State("B")]; an empty list gives an empty list.
     */
    private fun mapper(items: List<String>): List<ListItemDelegate.State> {
        return items.map { ListItemDelegate.State(it) }.toList()
    }
}
