/*
 * Shortcuts that build a QuFilePicker for an activity or a fragment with the given MIME types.
 * Building immediately attaches the hidden proxy fragment to that host.
 */
package cn.dralatia.android.qufilepicker

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun FragmentActivity.filePicker(mimeType: List<String>): QuFilePicker {
    return QuFilePicker.Builder(ActivitySource(this))
            .setMimeType(mimeType)
            .build()
}

fun Fragment.filePicker(mimeType: List<String>): QuFilePicker {
    return QuFilePicker.Builder(FragmentSource(this))
            .setMimeType(mimeType)
            .build()
}
