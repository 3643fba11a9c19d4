package cn.dralatia.filoink

import cn.dralatia.android.qurouter.RouteInterceptor
import cn.dralatia.android.qurouter.RouteResponse

/**
 * Developer-mode hook of the router (开发者模式). No route is marked as still in development, so
 * every request passes on unchanged.
 */
class DevelopingInterceptor : RouteInterceptor {
    override fun intercept(chain: RouteInterceptor.Chain): RouteResponse {
        // Returns the chain's own response, so adding this interceptor changes no route.
        return chain.proceed(chain.request())
    }
}
