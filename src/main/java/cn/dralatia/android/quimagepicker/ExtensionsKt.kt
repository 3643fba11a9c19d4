/*
 * Shortcut builders that create a picker hosted by the given activity or fragment with the given
 * MIME type list. The proxy fragment is attached when build runs.
 */
@file:JvmName("ExtensionsKt")

package cn.dralatia.android.quimagepicker

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun FragmentActivity.imagePicker(mimeType: List<String>): QuImagePicker {
    return QuImagePicker.Builder(ActivitySource(this))
        .setMimeType(mimeType)
        .build()
}

fun Fragment.imagePicker(mimeType: List<String>): QuImagePicker {
    return QuImagePicker.Builder(FragmentSource(this))
        .setMimeType(mimeType)
        .build()
}
