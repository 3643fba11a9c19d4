/*
 * Unwraps FLResult envelopes from RxJava Single and Observable streams. A zero code emits the data
 * field, and any other code becomes a NetworkError carrying the server message and code. Before
 * that error is emitted, logout checks the code; for one value it clears the session and opens the
 * login route on the UI thread. Both extensions share this logic through compose, so callers chain
 * handle() straight after a service call.
 */
package cn.dralatia.filoink.baselib.http

import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.BaseApp
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnLogout
import cn.dralatia.filoink.net.NetworkError
import io.reactivex.Observable
import io.reactivex.Single

// 处理错误码
fun <T> Single<FLResult<T>>.handle(): Single<T> = compose {
    // flatMap swaps each envelope for a new source, so a non-zero code ends the stream with an
    // error instead of emitting a value.
    it.flatMap { res ->
        if (res.code != 0) {
            // logout runs before the error is returned, so the logout side effects happen even if
            // the subscriber ignores the error.
            logout(res.code)
            return@flatMap Single.error(NetworkError(res.message, res.code))
        } else {
            // A null data field is replaced with Unit cast to T, so Unit or Any endpoints still
            // emit one item instead of failing on null.
            return@flatMap Single.just(res.data ?: Unit as T)
        }
    }
}

/**
 * Observable twin of the Single version: each envelope is unwrapped the same way, and the first
 * non-zero code terminates the whole stream.
 */
fun <T> Observable<FLResult<T>>.handle(): Observable<T> = compose {
    it.flatMap { res ->
        if (res.code != 0) {
            logout(res.code)
            return@flatMap Observable.error(NetworkError(res.message, res.code))
        } else {
            return@flatMap Observable.just(res.data ?: Unit as T)
        }
    }
}

/**
 * Only code 9011 acts here; every other non-zero code just surfaces as the NetworkError. The work
 * is posted to the UI thread because flatMap may run on a background scheduler while this finishes
 * and starts activities.
 */
private fun logout(code: Int) {
    if (code == 9011) {
        BaseApp.runOnUIThread(Runnable {
            SpfDelight.INSTANCE.dispatch(OnLogout)
            // Every tracked activity is finished before routing, so the login screen opens on an
            // empty stack from the application context.
            QuActivityManager.INSTANCE.finishAllActivity()
            Router.instance.build("login").go(BaseApp.INSTANCE)
        })
    }
}
