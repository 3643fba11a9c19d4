/*
 * Immutable network settings built through a fluent Builder: base URL, millisecond timeouts and
 * optional logger and token interceptors. build() rejects an empty base URL, and the config keeps
 * the application context, not the one passed in.
 */
package cn.dralatia.filoink.net

import android.content.Context

import okhttp3.Interceptor

class QuClientConfig private constructor(
    val appContext: Context,
    val baseUrl: String,
    val connectTimeout: Long,
    val readTimeout: Long,
    val loggerInterceptor: Interceptor?,
    val tokenInterceptor: Interceptor?,
) {
    /**
     * Copies the builder's values, swapping its context for the application context so the config
     * does not hold the caller's context.
     */
    private constructor(builder: Builder) : this(
        builder.context.applicationContext,
        builder.baseUrl,
        builder.connectTimeout,
        builder.readTimeout,
        builder.loggerInterceptor,
        builder.tokenInterceptor
    )

    class Builder(val context: Context) {

        var loggerInterceptor: Interceptor? = null
            private set

        var tokenInterceptor: Interceptor? = null
            private set

        var baseUrl: String = ""
            private set

        // Both timeouts default to 5000 ms when their setters are not called.
        var connectTimeout: Long = 5000L
            private set

        var readTimeout: Long = 5000L
            private set

        fun setBasrUrl(url: String): Builder {
            baseUrl = url
            return this
        }

        fun setConnectTimeout(millis: Long): Builder {
            connectTimeout = millis
            return this
        }

        fun setReadTimeout(millis: Long): Builder {
            readTimeout = millis
            return this
        }

        fun setLoggerInterceptor(interceptor: Interceptor): Builder {
            loggerInterceptor = interceptor
            return this
        }

        fun setTokenInterceptor(interceptor: Interceptor): Builder {
            tokenInterceptor = interceptor
            return this
        }

        // Only the base URL is checked; an unset one stays empty and throws IllegalStateException
        // here.
        fun build(): QuClientConfig {
            if (baseUrl.isEmpty()) {
                throw IllegalStateException("baseUrl can not be empty")
            }
            return QuClientConfig(this)
        }
    }
}
