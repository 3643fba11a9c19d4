/*
 * Maps a picked content Uri to a file Uri by reading MediaStore's _data column from the first
 * matching row. A null Uri or context, a null resolver, an empty result or any thrown error gives
 * Uri.EMPTY, and the cursor is closed in every case.
 */
@file:JvmName("UriParserKt")

package cn.dralatia.android.quimagepicker

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import java.io.File

fun Uri?.parse(context: Context?): Uri {
    if (this != null && context != null) {
        val resolver = context.contentResolver
        if (resolver != null) {
            var cursor: Cursor? = null
            try {
                cursor = resolver.query(this, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA))
                    return Uri.fromFile(File(imagePath))
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
        }
    }
    return Uri.EMPTY
}
