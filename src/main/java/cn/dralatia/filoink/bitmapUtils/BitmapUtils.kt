/*
 * Writes images to disk. saveBitmap2LocalFile encodes a bitmap as JPEG in memory first and then
 * replaces any file at the target path. compressImageFile re-encodes an image only when its size
 * reaches the limit; otherwise it returns the original file.
 */
package cn.dralatia.filoink.bitmapUtils

import android.graphics.Bitmap

import cn.dralatia.android.utillib.createIfFileNotExists

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

object BitmapUtils {
    /**
     * 保存bitmap到本地文件
     * @param bitmap
     */
    fun saveBitmap2LocalFile(bitmap: Bitmap, path: String, fileName: String): File {
        val baos = ByteArrayOutputStream()
        // 转换为jpg
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        // A .jpg suffix is always appended to fileName.
        val file = File("$path/$fileName.jpg")
        if (file.exists()) {
            file.delete()
        }
        file.createIfFileNotExists()

        // Write failures are only printed; the File is still returned and may be empty.
        try {
            val out = FileOutputStream(file)
            out.write(baos.toByteArray())
            out.flush()
            out.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return file
    }

    /**
     * 压缩文件
     * @param  imgFile 图片文件
     * @param maxFileSize 最大多少
     *
     *
     * @return 压缩后的文件，未超过大小时为原文件
     */
    fun compressImageFile(imgFile:File,path: String, fileName: String,maxFileSize : Long): File {
        var realFile = imgFile
        // 文件大于N压缩系数
        if(FileUtils.getFileLength(imgFile.path) >=maxFileSize){
            val bitmap = ImageUtils.getBitmap(imgFile)
            // Lowers the JPEG quality until the bytes fit maxFileSize; true recycles the bitmap
            // afterwards.
            val imgBytes = ImageUtils.compressByQuality(bitmap, maxFileSize, true)
            // Unlike saveBitmap2LocalFile, this adds no extension, and append=false overwrites any
            // existing content.
            val file = File("$path/$fileName")
            FileIOUtils.writeFileFromBytesByStream(file, imgBytes, false)
            realFile = file
        }
        return realFile
    }
}
