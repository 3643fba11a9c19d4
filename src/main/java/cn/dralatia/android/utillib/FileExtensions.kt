/*
 * File helpers. createIfFileNotExists ensures a regular file exists by creating any missing parent
 * directories first. getImageType reads an image file's MIME subtype without decoding its pixels.
 */
package cn.dralatia.android.utillib

import android.graphics.BitmapFactory

import java.io.File

fun File.createIfFileNotExists(): Boolean {
    if (this.exists()) {
        // An existing path counts as success only if it is a regular file, not a directory.
        return this.isFile
    } else {
        this.parentFile?.let {
            // Gives false when the parent exists as a non-directory or cannot be created.
            if (!createIfDirNotExists(it)) {
                return false
            }
        }
        return try {
            createNewFile()
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }
}

fun String.getImageType(): String {
    val options = BitmapFactory.Options()
    // 设置inJustDecodeBounds，解码器在解码时会返回null的Bitmap对象，
    // 但是Bitmap的一些属性（如outMimeType）已经被赋值了
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(this, options)
    val type = options.outMimeType
    return if (!type.isNullOrEmpty()) {
        // Keeps the subtype after "/", e.g. "image/jpeg" gives "jpeg".
        type.substringAfter("/")
    } else ""
}

private fun createIfDirNotExists(dir: File): Boolean {
    return if (dir.exists()) {
        dir.isDirectory
    } else {
        dir.mkdirs()
    }
}
