/*
 * Supplies Retrofit's RxJava 2 call adapter factory via one lazily created instance, letting API
 * methods return RxJava types.
 */
package cn.dralatia.filoink.net

import retrofit2.CallAdapter
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class CallAdapterFactory private constructor() : Factory<CallAdapter.Factory> {

    override fun get(): CallAdapter.Factory {
        return RxJava2CallAdapterFactory.create()
    }

    companion object {
        val INSTANCE: CallAdapterFactory by lazy {
            CallAdapterFactory()
        }
    }
}
