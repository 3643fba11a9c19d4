/*
 * Builds an OkHttpClient from QuClient's config, with millisecond timeouts and any token and
 * logger interceptors.
 */
package cn.dralatia.filoink.net

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

class OkHttpClientFactory private constructor() : Factory<OkHttpClient> {

    override fun get(): OkHttpClient {
        // Throws IllegalStateException if QuClient.initialize has not stored a config yet.
        val config = QuClient.INSTANCE.config
        val builder = OkHttpClient.Builder()

        builder
            .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)

        // 如果有传入 tokenInterceptor
        config.tokenInterceptor?.also { builder.addInterceptor(it) }

        // 如果有传入 loggerInterceptor
        config.loggerInterceptor?.also { builder.addInterceptor(it) }

        // Interceptors run in added order, so the logger sees requests after the token
        // interceptor.
        return builder.build()
    }

    companion object {
        val INSTANCE: OkHttpClientFactory by lazy {
            OkHttpClientFactory()
        }
    }
}
