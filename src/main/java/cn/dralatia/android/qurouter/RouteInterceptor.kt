/*
 * Contract: an interceptor reads chain.request() and may call proceed to continue.
 */
package cn.dralatia.android.qurouter

interface RouteInterceptor {
    interface Chain {

        fun request(): RouteRequest
        fun proceed(request: RouteRequest): RouteResponse

    }

    fun intercept(chain: Chain): RouteResponse
}
