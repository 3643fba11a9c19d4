/*
 * A single Retrofit call that fetches the latest release info for a platform.
 */
package cn.dralatia.filoink.baselib.http.service

import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.LastReleaseInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * App 升级接口
 */
interface ReleaseApi {
    /**
     * The default applies only to Kotlin callers that omit the argument; those calls send
     * platform=android.
     */
    @GET("v1/release")
    fun getLastRelease(@Query("platform") platform: String = "android"): Observable<FLResult<LastReleaseInfo>>
}
