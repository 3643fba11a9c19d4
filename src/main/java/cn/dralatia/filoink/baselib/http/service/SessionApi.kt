/*
 * A single Retrofit call that posts a SessionRequest to v2/session and gets an untyped FLResult
 * back.
 */
package cn.dralatia.filoink.baselib.http.service

import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.SessionRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface SessionApi {
    @POST("v2/session")
    fun session(@Body sessionRequest: SessionRequest): Observable<FLResult<Any>>
}
