/*
 * Extension entry points that let an activity, a fragment or a FragmentManager create dialogs
 * directly. Each call wraps its receiver in the matching Source, builds a new DialogFactory around
 * it and forwards every argument. No factory is kept between calls.
 */
package cn.dralatia.android.quuikit.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cn.dralatia.android.quuikit.dialog.delegate.ListItemDelegate
import cn.dralatia.android.quuikit.dialog.source.ActivitySource
import cn.dralatia.android.quuikit.dialog.source.FMSource
import cn.dralatia.android.quuikit.dialog.source.FragmentSource

/**
 * The activity becomes the Source that supplies the fragment manager for the dialog.
 */
fun FragmentActivity.createProgressDialog(title: String): QuDialogFragment {
    return DialogFactory(ActivitySource(this)).createProgressDialog(title)
}

/**
 * Builds the same dialog, but the Source is made from the fragment.
 */
fun Fragment.createProgressDialog(title: String): QuDialogFragment {
    return DialogFactory(FragmentSource(this)).createProgressDialog(title)
}

/**
 * Same as [FragmentActivity.createProgressDialog], with the activity passed first.
 */
@JvmName("createProgressDialogOf")
fun createProgressDialog(context: FragmentActivity, msg: String): QuDialogFragment = context.createProgressDialog(msg)

/**
 * Every argument is passed on explicitly, so these defaults apply and the factory's own defaults
 * are never used from this path.
 */
fun FragmentActivity.createCommonDialog(title: String, message: CharSequence, negativeText: String = "取消", onNegativeListener: ((QuDialog) -> Unit)? = null, positiveText: String = "确定", onPositiveListener: ((QuDialog) -> Unit)? = null)
        : QuDialogFragment {
    return DialogFactory(ActivitySource(this)).createCommonDialog(title, message, negativeText, onNegativeListener, positiveText, onPositiveListener)
}

fun Fragment.createCommonDialog(title: String, message: CharSequence, negativeText: String = "取消", onNegativeListener: ((QuDialog) -> Unit)? = null, positiveText: String = "确定", onPositiveListener: ((QuDialog) -> Unit)? = null)
        : QuDialogFragment {
    return DialogFactory(FragmentSource(this)).createCommonDialog(title, message, negativeText, onNegativeListener, positiveText, onPositiveListener)
}

/**
 * onItemClick is handed on unchanged to BottomSheetDelegate inside the factory.
 */
fun FragmentActivity.createBottomSheetDialog(items: List<String>, onItemClick: (ListItemDelegate.State) -> Unit): QuDialogFragment {
    return DialogFactory(ActivitySource(this)).createBottomSheetDialog(items, onItemClick)
}

fun Fragment.createBottomSheetDialog(items: List<String>, onItemClick: (ListItemDelegate.State) -> Unit): QuDialogFragment {
    return DialogFactory(FragmentSource(this)).createBottomSheetDialog(items, onItemClick)
}
/**
 * Alert dialogs are offered here only on a FragmentManager receiver, which is wrapped in FMSource.
 */
fun FragmentManager.createAlertDialog(title: String, message: CharSequence, positiveText: String = "确定", onPositiveListener: ((QuDialog) -> Unit)? = null):
        QuDialogFragment = DialogFactory(FMSource(this)).createAlertDialog(title, message, positiveText, onPositiveListener)
/**
 * Lets callers that hold a FragmentManager, but no activity or fragment, build the two-button
 * dialog.
 */
fun FragmentManager.createCommonDialog(title: String, message: CharSequence,negativeText: String = "取消", onNegativeListener: ((QuDialog) -> Unit)? = null,
                                       positiveText: String = "确定",onPositiveListener: ((QuDialog) -> Unit)? = null):
        QuDialogFragment = DialogFactory(FMSource(this)).createCommonDialog(title, message, negativeText, onNegativeListener, positiveText, onPositiveListener)
