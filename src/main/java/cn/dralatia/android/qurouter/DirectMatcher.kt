/*
 * Turns a request whose URI string is a route-table key into an explicit Intent for the registered
 * class, copying the request's flags and extras.
 */
package cn.dralatia.android.qurouter

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

class DirectMatcher : RouteMatcher(10) {

    override fun matched(request: RouteRequest, routeTable: Map<String, @JvmSuppressWildcards Class<*>>): Boolean {
        // The lookup uses uri.toString() as is, so "login" matches only a key registered as
        // exactly "login".
        return if (routeTable[request.uri.toString()] != null) {
            true
        } else {
            false
        }
    }

    override fun proceed(request: RouteRequest, routeTable: Map<String, @JvmSuppressWildcards Class<*>>): Intent {
        val source = request.safeSource()
        val intent: Intent = when {
            // The source supplies the Context: a Context is used directly, a Fragment gives its
            // context, and any other source throws.
            source is Context -> {
                Intent(source, routeTable[request.uri.toString()])
            }
            source is Fragment -> {
                Intent(source.context, routeTable[request.uri.toString()])
            }
            else -> throw IllegalStateException("unknown request source: ${request.safeSource()}")
        }
        intent.addFlags(request.flags).putExtras(request.extras)
        return intent
    }

}
