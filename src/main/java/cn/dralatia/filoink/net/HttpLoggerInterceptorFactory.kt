/*
 * Builds an OkHttp logging interceptor set to level NONE, so as returned it logs nothing; each
 * get() call creates a fresh interceptor.
 */
package cn.dralatia.filoink.net

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

class HttpLoggerInterceptorFactory private constructor() : Factory<Interceptor> {

    override fun get(): Interceptor {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        return interceptor
    }

    companion object {
        val INSTANCE: HttpLoggerInterceptorFactory by lazy { HttpLoggerInterceptorFactory() }
    }

}
