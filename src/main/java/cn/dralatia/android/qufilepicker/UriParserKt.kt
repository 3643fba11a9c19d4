/*
 * Turns a content, document or file Uri into a filesystem path string. parse routes document Uris
 * by provider authority to a handler for that provider. The handler either builds the path from
 * the document id or looks up MediaStore's _data column through getDataColumn. Unsupported
 * providers, non-primary volumes and unknown media types throw IllegalStateException. Lookups that
 * find nothing return an empty string.
 */
@file:JvmName("UriParserKt")

package cn.dralatia.android.qufilepicker

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.File

fun Uri.isDocumentUri(context: Context): Boolean {
    return DocumentsContract.isDocumentUri(context, this)
}

fun Uri.isExternalStorageDocument(): Boolean {
    return authority == "com.android.externalstorage.documents"
}

fun Uri.isDownloadDocument(): Boolean {
    return authority == "com.android.providers.downloads.documents"
}

fun Uri.isMediaDocument(): Boolean {
    return authority == "com.android.providers.media.documents"
}

/**
 * Document Uris are tested first because they also use the content scheme. A file Uri with a null
 * path, or any other scheme, gives an empty string.
 */
fun Uri.parse(context: Context): String {
    return when {
        isDocumentUri(context) -> {
            when {
                isExternalStorageDocument() -> handleExternalStorageDocument()
                isDownloadDocument() -> handleDownloadDocument(context)
                isMediaDocument() -> handleMediaDocument(context)
                else -> throw IllegalStateException("unsupported document")
            }
        }
        scheme.equals("content", true) -> getDataColumn(context, this)
        scheme.equals("file", true) -> path ?: ""
        else -> ""
    }
}

/**
 * Example: the id "primary:DCIM/a.jpg" gives the external storage directory plus "/DCIM/a.jpg".
 * The id needs a colon.
 */
private fun Uri.handleExternalStorageDocument(): String {
    val docId = DocumentsContract.getDocumentId(this)
    val split = docId.split(":")
    return if ("primary".equals(split[0], true)) {
        Environment.getExternalStorageDirectory().toString() + File.separator + split[1]
    } else {
        throw IllegalStateException("non-primary volumes")
    }
}

/**
 * Example: the id "video:42" queries the video collection with "_id=?" bound to "42".
 */
private fun Uri.handleMediaDocument(context: Context): String {
    val docId = DocumentsContract.getDocumentId(this)
    val split = docId.split(":")
    val type = split[0]
    val contentUri = when (type) {
        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        else -> throw IllegalStateException("unknown type: $type")
    }
    val selection = "${MediaStore.Images.Media._ID}=?"
    val selectionArgs = arrayOf(split[1])
    return getDataColumn(context, contentUri, selection, selectionArgs)
}

private fun Uri.handleDownloadDocument(context: Context): String {
    val docId = DocumentsContract.getDocumentId(this)
    return when {
        docId.startsWith("raw:") -> docId.replaceFirst("raw:", "")
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> {
            val contentUri = ContentUris.withAppendedId(
                Uri.parse("content://downloads/public_downloads"),
                docId.toLong()
            )
            getDataColumn(context, contentUri)
        }
        else -> getDataColumn(context, this)
    }
}

/**
 * Returns the first row's _data value. No row, a null cursor or any thrown error gives an empty
 * string, and the cursor is closed in every case.
 */
private fun getDataColumn(context: Context, uri: Uri, selection: String? = null, selectionArgs: Array<String>? = null): String {
    var cursor: Cursor? = null
    try {
        val column = MediaStore.Images.Media.DATA
        val projection = arrayOf(column)
        cursor = context.contentResolver
            .query(uri, projection, selection, selectionArgs, null)
        if (cursor != null && cursor.moveToFirst()) {
            val columnIndex = cursor.getColumnIndexOrThrow(column)
            return cursor.getString(columnIndex)
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    } finally {
        cursor?.close()
    }
    return ""
}
