/*
 * Accepts any request whose URI scheme begins with "http", which covers https, and turns it into
 * an ACTION_VIEW Intent.
 */
package cn.dralatia.android.qurouter

import android.content.Intent

class BrowserMatcher : RouteMatcher(9) {
    override fun matched(request: RouteRequest, routeTable: Map<String, @JvmSuppressWildcards Class<*>>): Boolean {
        return request.uri.scheme?.startsWith("https") == true || request.uri.scheme?.startsWith("http") == true
    }

    override fun proceed(request: RouteRequest, routeTable: Map<String, @JvmSuppressWildcards Class<*>>): Intent {
        // Only the URI is carried; the request's flags and extras are not added.
        return Intent(Intent.ACTION_VIEW, request.uri)

    }
}
