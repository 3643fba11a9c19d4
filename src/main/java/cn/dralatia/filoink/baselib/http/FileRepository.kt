/*
 * Builds multipart requests for the FileApi attachment endpoints from either a File or a content
 * Uri. File parts read straight from disk, and Uri parts are built from the app's ContentResolver.
 * The photo path also wraps the body to report upload progress, and it adds location and time as
 * plain-text parts. Methods that call handle() return the unwrapped payload, with server error
 * codes turned into errors; upload returns the raw envelope.
 */
package cn.dralatia.filoink.baselib.http

import android.net.Uri
import cn.dralatia.filoink.baselib.dto.attachment.AttachmentVO
import cn.dralatia.filoink.baselib.http.service.FileApi
import cn.dralatia.filoink.net.ProgressRequestBody
import cn.dralatia.filoink.net.QuClient
import cn.dralatia.filoink.utils.ContentUriRequestBody
import cn.dralatia.filoink.utils.FileUtil
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import io.reactivex.Observable
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Holds no state besides the FileApi proxy, which QuClient creates once per instance.
 */
class FileRepository() {
    private val fileApi: FileApi = QuClient.INSTANCE.provideApi(FileApi::class.java)

    /**
     * 上传文件
     */
    fun upload(file: File, type: Int?) = fileApi.file(toFormData(file), type)
    /**
     * Unlike upload, the result passes through handle(), so a non-zero code arrives as a
     * NetworkError and the subscriber gets the FileResponse itself.
     */
    fun uploadUri(uri: Uri, type: Int) = fileApi.file(toFormData(uri), type).handle()
    /**
     * The server sees a generated name of "file." plus the original extension. For example,
     * IMG_1.jpg is sent as file.jpg, and a file with no extension is sent as "file.".
     */
    private fun toFormData(file: File) = MultipartBody.Part.createFormData(
        "files", "file.${file.extension}",
        RequestBody.create(MediaType.parse("multipart/form-data"), file)
    )
    /**
     * Same as toFormData but with a caller-chosen part name, the bytes written reported to the
     * callback; the photo endpoint expects "file".
     */
    private fun getPart(file: File, key : String, callback: ProgressRequestBody.ProgressCallback) = MultipartBody.Part.createFormData(
        key, "file.${file.extension}",
        ProgressRequestBody(RequestBody.create(MediaType.parse("multipart/form-data"), file), callback)
    )
    /**
     * uploadTime is sent as its decimal text, and lat and lng are sent the same way. When either
     * is null, an empty text part is still sent, so the form always carries all four fields.
     */
    fun uploadPhoto(file: File, uploadTime : Long, lat: Double?, lng: Double?, callback: ProgressRequestBody.ProgressCallback) : Observable<AttachmentVO> {
        val part = getPart(file,"file", callback)
        val photoTimePart = RequestBody.create(MediaType.parse("text/plain"), "$uploadTime")
        LogUtils.d("photoTime $uploadTime")
        val lngPart = RequestBody.create(MediaType.parse("text/plain"), lng?.toString() ?: "")
        val latPart = RequestBody.create(MediaType.parse("text/plain"), lat?.toString() ?: "")
        // handle() unwraps the envelope, so subscribers receive the AttachmentVO or a
        // NetworkError.
        return fileApi.photoUpload(part,latPart,lngPart,photoTimePart).handle()
    }
    /**
     * The body is built from the ContentResolver and the Uri, so no File is needed; the part name
     * matches the File overload.
     */
    private fun toFormData(uri: Uri) = MultipartBody.Part.createFormData(
        "files", FileUtil.getFileName(uri).toString(),
        ContentUriRequestBody(Utils.getApp().contentResolver, uri)
    )

}
