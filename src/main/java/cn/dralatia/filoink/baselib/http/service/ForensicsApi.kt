/*
 * Retrofit declarations for forensics: posting an RtmpRequest and fetching details for one
 * forensicsId.
 */
package cn.dralatia.filoink.baselib.http.service

import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.ForensicsDetailResponse
import cn.dralatia.filoink.baselib.dto.RtmpRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ForensicsApi {
    @POST("v2/forensics/rtmp")
    fun rtmp(@Body body: RtmpRequest): Observable<FLResult<Any>>

    /**
     * The id goes in the query string under the name forensicsId, not in the path.
     */
    @GET("v2/forensics/details")
    fun detail(
        @Query("forensicsId") id : String
    ) : Observable<FLResult<ForensicsDetailResponse>>
}
