/*
 * Supplies the Gson converter factory Retrofit uses to turn JSON bodies into objects, through one
 * lazily created instance.
 */
package cn.dralatia.filoink.net

import retrofit2.converter.gson.GsonConverterFactory

class ConverterFactory private constructor() : Factory<GsonConverterFactory> {

    override fun get(): GsonConverterFactory {
        return GsonConverterFactory.create()
    }

    companion object {
        val INSTANCE: ConverterFactory by lazy {
            ConverterFactory()
        }
    }

}
