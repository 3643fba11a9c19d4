/*
 * Converts a file to a Uri. From Android N on it is a FileProvider content Uri under the authority
 * "<packageName>.fileprovider", which must match a declared provider; below N it is a plain file
 * Uri. A null context or file gives null.
 */
@file:JvmName("CompatFileProviderKt")

package cn.dralatia.android.quimagepicker

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

private fun isNougat(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
}

private val Context.authority: String
    get() {
        return "$packageName.fileprovider"
    }

fun getUriFromFile(context: Context?, file: File?): Uri? {
    return if (context == null || file == null) {
        null
    } else if (isNougat()) {
        FileProvider.getUriForFile(context, context.authority, file)
    } else {
        Uri.fromFile(file)
    }
}
