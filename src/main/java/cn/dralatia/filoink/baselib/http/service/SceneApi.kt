/*
 * Retrofit declarations to read and post scene data, both typed FLResult<Any>.
 */
package cn.dralatia.filoink.baselib.http.service

import cn.dralatia.filoink.baselib.dto.FLResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST

interface SceneApi {

    /**
     * The leading slash makes Retrofit resolve these paths from the host root, dropping any path
     * in the base URL.
     */
    @GET("/v2/scene")
    fun getScene() : Observable<FLResult<Any>>

    @POST("/v2/scene")
    fun sceneVerify() : Observable<FLResult<Any>>
}
