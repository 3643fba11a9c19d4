/*
 * Builds an OkHttp interceptor that adds the stored login token to each request, and INSTANCE
 * holds one lazily created factory.
 */
package cn.dralatia.filoink.baselib.http.token

import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.net.Factory

import okhttp3.Interceptor

class TokenInterceptorFactory private constructor() : Factory<Interceptor> {

    override fun get(): Interceptor {
        return Interceptor { chain ->
            var request = chain.request()
            val builder = request.newBuilder()
            builder.header("x-access-token", token)
            request = builder.build()
            chain.proceed(request)
        }
    }

    /**
     * The getter runs on every request, so the header carries whatever token SpfDelight holds at
     * that moment.
     */
    private val token: String
        get() = SpfDelight.INSTANCE.state.login.token

    companion object {
        val INSTANCE: Factory<Interceptor> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TokenInterceptorFactory()
        }
    }
}
