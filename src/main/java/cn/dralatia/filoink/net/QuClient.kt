/*
 * Holds the process-wide Retrofit instance: initialize stores the config and builds Retrofit,
 * after which config and provideApi become usable.
 */
package cn.dralatia.filoink.net

import retrofit2.Retrofit

class QuClient private constructor() {
    private var configuration: QuClientConfig? = null
    private var retrofit: Retrofit? = null

    fun initialize(config: QuClientConfig) {
        // Must be set before building, since OkHttpClientFactory reads config back through this
        // object.
        this.configuration = config
        this.retrofit = Retrofit.Builder()
            .baseUrl(config.baseUrl)
            .addConverterFactory(ConverterFactory.INSTANCE.get())
            .addCallAdapterFactory(CallAdapterFactory.INSTANCE.get())
            .client(OkHttpClientFactory.INSTANCE.get())
            .build()
    }

    val config: QuClientConfig
        get() = checkNotNull(this.configuration)

    fun <T> provideApi(service: Class<T>): T {
        // Throws IllegalStateException if called before initialize.
        return checkNotNull(this.retrofit).create(service)
    }

    companion object {
        val INSTANCE: QuClient by lazy {
            QuClient()
        }
    }
}
