/*
 * Retrofit declarations for evidence: adding a record, listing a page of records by type, and
 * reading one record's details by id.
 */
package cn.dralatia.filoink.baselib.http.service

import cn.dralatia.filoink.baselib.dto.EvidenceDetailResponse
import cn.dralatia.filoink.baselib.dto.EvidenceListResponse
import cn.dralatia.filoink.baselib.dto.EvidenceRequest
import cn.dralatia.filoink.baselib.dto.FLResult
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The two evidence methods are overloads told apart by their parameters; the list call returns
 * Single while the others return Observable.
 */
interface EvidenceApi {
    @POST("v2/evidence/add")
    fun evidence(@Body body: EvidenceRequest): Observable<FLResult<Any>>

    /**
     * Paging is driven entirely by the caller's page and pageSize values.
     */
    @GET("v2/evidence/list")
    fun evidence(@Query("page") pageNum : Int,@Query("pageSize") pageSize : Int,@Query("type") type : Int
    ) : Single<FLResult<EvidenceListResponse>>

    @GET("v2/evidence/details")
    fun detail(
        @Query("evidenceId") id : String
    ) : Observable<FLResult<EvidenceDetailResponse>>
}
