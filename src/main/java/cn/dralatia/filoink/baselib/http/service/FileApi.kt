/*
 * Retrofit declarations for attachments: a generic multipart upload, a photo upload with location
 * and time parts, and a streaming download from any URL.
 */
package cn.dralatia.filoink.baselib.http.service

import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.FileResponse
import cn.dralatia.filoink.baselib.dto.attachment.AttachmentVO
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileApi {

    /**
     * type defaults to null, and Retrofit leaves a null query parameter out of the URL, so
     * omitting it sends no type.
     */
    @Multipart
    @POST("v2/attachment")
    fun file(@Part body: MultipartBody.Part, @Query("type") type: Int? = null): Observable<FLResult<FileResponse>>

    @Streaming
    @GET
    fun stream(@Url url : String) : Observable<ResponseBody>

    /**
     * 上传图片（带位置信息）
     */
    @Multipart
    @POST("v2/attachment/photo")
    fun photoUpload(
        @Part file: MultipartBody.Part,
        @Part("lat") lat: RequestBody,
        @Part("lng") lng: RequestBody,
        @Part("photoTime") photoTime : RequestBody,
    ) : Observable<FLResult<AttachmentVO>>
}
