/*
 * Retrofit declarations for fetching the skin resource set and its version, both under v1 paths.
 */
package cn.dralatia.filoink.baselib.http.service

import cn.dralatia.filoink.baselib.dto.FLResult
import com.dralatia.res_lib.SkinResDTO
import com.dralatia.res_lib.SkinVersion
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * 皮肤接口
 */
interface SkinApi {
    /**
     * Both calls return Observable<FLResult<...>>, meant to be unwrapped with handle().
     */
    @GET("v1/skin")
    fun getMobileSkin(): Observable<FLResult<SkinResDTO>>

    @GET("v1/skin/version")
    fun getSkinVersion(): Observable<FLResult<SkinVersion>>
}
