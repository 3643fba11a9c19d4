/*
 * Adds one-call showToast helpers to activities and fragments, each building a single-delegate
 * SweetToast with the given text and default settings.
 */
package cn.dralatia.android.quuikit.toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 *  显示弹窗
 */

fun FragmentActivity.showToast(text: CharSequence, delegate: BaseDelegate = StandardDelegate()) {
    SweetToast.Builder(this).addDelegate(
        delegate
    ).setText(text).create().show()
}


fun Fragment.showToast(text: CharSequence, delegate: BaseDelegate = StandardDelegate()) {
    // checkNotNull throws IllegalStateException when the fragment has no context.
    SweetToast.Builder(checkNotNull(context)).addDelegate(
        delegate
    ).setText(text).create().show()
}
