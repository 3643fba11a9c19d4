/*
 * Wraps the Intent from the first matcher that accepts the request in a RouteResponse, without
 * passing the request further down the chain.
 */
package cn.dralatia.android.qurouter

class IntentInterceptor(matchers: List<RouteMatcher>) : RouteInterceptor {
    private val matchers: List<RouteMatcher>

    init {
        this.matchers = matchers
        matchers.sorted()
    }

    override fun intercept(chain: RouteInterceptor.Chain): RouteResponse {
        val request = chain.request()
        // Matchers are tried in the order of the list given to the constructor; if none accepts,
        // an IllegalStateException naming the request is thrown.
        val matchedMatcher = matchers.firstOrNull { it.matched(request, Router.instance.routeTable()) } ?: throw IllegalStateException("did not find matcher for request: $request")
        return RouteResponse(matchedMatcher.proceed(request, Router.instance.routeTable()))
    }

}
