/*
 * Sends a file as evidence through the inherited upload call, tagged with the file category, and
 * looks up the display name of a content URI through the app's content resolver. The two methods
 * share no state and can be called in any order.
 */
package cn.dralatia.filoink.evis_module.file

import android.app.Application
import android.net.Uri
import android.provider.MediaStore
import android.util.Log

import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.photo.BaseEvidenceRepo

import com.blankj.utilcode.util.Utils

import io.reactivex.Observable

import java.io.File

class SubmitRepository : BaseEvidenceRepo() {
    fun submit(
        name: String,
        file: File,
        uuid: String?,
        lat: Double?,
        lng: Double?
    ): Observable<Any> {
        // The coordinates are turned into text with toString, so a null lat or lng is sent as the
        // text "null", while a null uuid is replaced by an empty string.
        return uploadEvidences(
            name,
            file,
            CategoryType.File.type,
            uuid ?: "",
            lat.toString(),lng.toString()
        )
    }

    /**
     * Returns the DISPLAY_NAME of the first row the resolver yields for the URI, or null when
     * there is no cursor, no row, no such column, or reading throws; code appears only in the log
     * messages.
     */
    fun getFileNameFromUri(uri:Uri,code:String):String?{
        val app:Application = Utils.getApp()
        val cursor = app.contentResolver.query(uri,
            arrayOf(MediaStore.Images.ImageColumns.DISPLAY_NAME), null, null, null)
        if (cursor == null) {
            Log.d("UriUtils", "$uri parse failed(cursor is null). -> $code")
            return null
        }
        var name:String?=null
        try {
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME)
                if (columnIndex > -1) {
                    name =
                        cursor.getString(columnIndex)
                } else {
                    Log.d(
                        "UriUtils",
                        "$uri parse failed(columnIndex: $columnIndex is wrong). -> $code"
                    )
                }
            } else {
                Log.d("UriUtils", "$uri parse failed(moveToFirst return false). -> $code")
            }
        }catch (e:Exception){
            Log.d("UriUtils", "$uri parse failed. -> $code")
        } finally {
            // Closing here releases the cursor on every path after a successful query, including
            // when reading throws.
            cursor.close()
        }
        return name
    }
}
