/*
 * Recursive directory size in bytes. For example, a 10-byte file plus a subfolder holding a 5-byte
 * file gives 15.
 */
@file:JvmName("CustomAppGlideModuleKt")

package cn.dralatia.android.quuikit.imageloader

import java.io.File

fun getSizeOfDir(dir: File): Long {
    var size: Long = 0
    try {
        val files = dir.listFiles()

        // Null means the path is not a readable directory, so the size is 0.
        files ?: return 0
        for (file in files) {
            size += if (file.isDirectory) {
                getSizeOfDir(file)
            } else {
                file.length()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return size
}
