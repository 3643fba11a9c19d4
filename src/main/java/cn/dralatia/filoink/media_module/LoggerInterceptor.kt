/*
 * Router interceptor that logs each route request at debug level under the "QuRouter" tag, then
 * passes the same request on down the chain.
 */
package cn.dralatia.filoink.media_module

import android.util.Log
import cn.dralatia.android.qurouter.RouteInterceptor
import cn.dralatia.android.qurouter.RouteResponse

internal class LoggerInterceptor : RouteInterceptor {
    override fun intercept(chain: RouteInterceptor.Chain): RouteResponse {
        val request = chain.request()
        Log.d("QuRouter", "route request ==>>> $request")
        return chain.proceed(request)
    }
}
