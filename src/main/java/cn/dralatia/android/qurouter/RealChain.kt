/*
 * Runs interceptors in order: proceed hands the request to the interceptor at index, along with a
 * chain one step further on. The last interceptor must answer without proceeding, or an
 * AssertionError is thrown.
 */
package cn.dralatia.android.qurouter

class RealChain constructor(private val interceptors: List<RouteInterceptor>,
                    private val index: Int = 0,
                    private val request: RouteRequest) : RouteInterceptor.Chain {

    override fun request(): RouteRequest {
        return request
    }

    override fun proceed(request: RouteRequest): RouteResponse {
        if (index >= interceptors.size) throw AssertionError()

        val chain = RealChain(interceptors, index + 1, request)
        val interceptor = interceptors[index]

        return interceptor.intercept(chain)
    }

}
