/*
 * Polls the auth-info endpoint once per second and delivers each response on the main thread. A
 * single cold Observable keeps polling until its subscriber disposes it.
 */
package cn.dralatia.filoink.account_module.auth.faceDetect

import cn.dralatia.android.utillib.observeOnMain
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp
import cn.dralatia.filoink.baselib.http.service.AuthApi
import cn.dralatia.filoink.net.QuClient
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class FaceAuthRepository {
    private val authApi = QuClient.INSTANCE.provideApi(AuthApi::class.java)

    /**
     * Start a loop to retrieve user's auth info
     */
    fun startLooper(): Observable<FLResult<AuthInfoResp>> =
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .flatMap {
                authApi.getAuthInfo()
            }
            .subscribeOnIO()
            .observeOnMain()
}
