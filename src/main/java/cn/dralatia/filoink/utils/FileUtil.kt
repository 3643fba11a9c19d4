/*
 * getFileName asks DocumentFile for a URI's name first and falls back to resolving the URI as a
 * file through UriUtils. copyUri2Local builds a cache path from that name, deletes anything at
 * that path, then opens and closes a read descriptor for the URI.
 */
package cn.dralatia.filoink.utils

import android.net.Uri

import androidx.documentfile.provider.DocumentFile

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils

object FileUtil {
    fun getFileName(uri: Uri): String? {
        var result: String? = null

        // Errors from the document lookup are swallowed so that the file fallback still runs.
        try {
            if (DocumentFile.isDocumentUri(Utils.getApp(), uri)) {
                DocumentFile.fromSingleUri(Utils.getApp(), uri)?.also {
                    result = it.name
                }
            }
        } catch (ce: Throwable) {
        }
        // Fall back to resolving the uri as a plain file
        if (result == null) {
            try {
                UriUtils.uri2File(uri)?.also {
                    result = it.name
                }
            } catch (e: Throwable) {
            }

        }

        // Null when neither lookup yields a name.
        return result
    }

    fun copyUri2Local(uri: Uri) {
        try {
            val dir = Utils.getApp().cacheDir
            val fileName = getFileName(uri)
            // If getFileName returns null, the template writes the word null, so the path ends in
            // "/null".
            val tempPath = dir.absolutePath + "/sdfsdfdsfs/$fileName"
            FileUtils.delete(tempPath)
            val pfd = Utils.getApp().contentResolver.openFileDescriptor(uri, "r")
            pfd?.close()

            DocumentFile.fromSingleUri(Utils.getApp(), uri)
        } catch (e: Throwable) {
            throw e
        }
    }
}
