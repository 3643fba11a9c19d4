/*
 * Route interceptor that logs each request under the QuRouter tag and passes it on unchanged, so
 * it never alters routing.
 */
package cn.dralatia.filoink.account_module

import android.annotation.SuppressLint
import android.util.Log

import cn.dralatia.android.qurouter.RouteInterceptor
import cn.dralatia.android.qurouter.RouteResponse

class LoggerInterceptor : RouteInterceptor{
    @SuppressLint("LogNotTimber")
    override fun intercept(chain: RouteInterceptor.Chain): RouteResponse {
        val request = chain.request()
        Log.d("QuRouter","route request ==>>> $request")
        return chain.proceed(request)
    }
}
