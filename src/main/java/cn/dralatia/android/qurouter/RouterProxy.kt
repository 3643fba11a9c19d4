/*
 * Keeps the route table, the interceptors and one request under construction, and turns that
 * request into an Intent to start. A caller runs build, then with, addFlags or addInterceptor,
 * then go, goForResult or getIntent. The request is a single shared field, so each build replaces
 * the previous one.
 */
package cn.dralatia.android.qurouter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import java.lang.ref.WeakReference

class RouterProxy : IRouter {

    private val routeTable = HashMap<String, Class<*>>()
    private val interceptors = mutableListOf<RouteInterceptor>()
    private val interceptorMap = HashMap<Uri, List<RouteInterceptor>>()
    private val matchers = listOf<RouteMatcher>(DirectMatcher(), BrowserMatcher())
    private var routeRequest = RouteRequest()

    companion object {
        const val RAW_URI = "raw_uri"
        const val PACKAGE_NAME = "cn.dralatia.android.qurouter"
        const val ROUTE_TABLE = "RouteTable"
        const val INTERCEPTOR_TABLE = "InterceptorTable"
        const val DOT = "."
    }

    fun init(config: RouterConfig) {
        // With no modules, the method returns before QuActivityManager is initialized.
        if (config.modules.isEmpty()) return

        // Each module provides generated <Module>RouteTable and <Module>InterceptorTable classes
        config.modules.forEach {
            // For module "home" this loads cn.dralatia.android.qurouter.HomeRouteTable; a
            // missing class throws ClassNotFoundException and aborts init.
            Class.forName(PACKAGE_NAME + DOT + it.capitalize() + ROUTE_TABLE).newInstance()
                .run { (this as RouteTable).register() }

        }

        // Every route table registers before any interceptor table; a missing interceptor class
        // also throws.
        config.modules.forEach {
            Class.forName(PACKAGE_NAME + DOT + it.capitalize() + INTERCEPTOR_TABLE).newInstance()
                .run { (this as InterceptorTable).register() }

        }

        QuActivityManager.INSTANCE.initialize(config.context)
    }

    override fun registerRoute(path: String, clazz: Class<*>): RouterProxy {
        // A repeated path replaces the class registered earlier.
        routeTable[path] = clazz
        return this
    }

    override fun addGlobalInterceptor(interceptor: RouteInterceptor): IRouter {
        interceptors.add(interceptor)
        return this
    }

    override fun build(path: String): IRouter {
        val uri = Uri.parse(path)
        routeRequest = RouteRequest().copy(uri = uri, extras = Bundle().apply { putString(RAW_URI, path) })
        return this
    }

    override fun with(key: String, value: Any): IRouter {
        routeRequest = routeRequest.addExtras(key, value)
        return this
    }

    override fun addFlags(flags: Int): IRouter {
        routeRequest = routeRequest.addFlags(flags)
        return this
    }

    /**
     * Keys on the current request's URI, so it must follow build for the intended route.
     */
    override fun addInterceptor(interceptor: RouteInterceptor): IRouter {
        // Kept per URI: each route keeps every interceptor added for it, in the order added.
        interceptorMap[routeRequest.uri] = (interceptorMap[routeRequest.uri] ?: emptyList()) + interceptor
        return this
    }

    override fun getIntent(source: Any): Intent {
        // Held weakly so the request does not keep an Activity or Fragment alive.
        routeRequest = routeRequest.copy(source = WeakReference(source))

        // Order: interceptors for this URI, then global ones, with VerifyInterceptor and
        // IntentInterceptor always last.
        val interceptors =
            (interceptorMap[routeRequest.uri] ?: emptyList()) + interceptors + listOf(
                VerifyInterceptor(),
                IntentInterceptor(matchers)
            )
        return RealChain(interceptors, request = routeRequest).proceed(routeRequest).intent
    }

    override fun go(context: Context) {
        val intent = getIntent(context)
        when (context) {
            is FragmentActivity -> ActivityCompat.startActivity(context, intent, null)
            else -> {
                // Contexts other than FragmentActivity get FLAG_ACTIVITY_NEW_TASK, which Android
                // requires when starting an activity from a non-activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ContextCompat.startActivity(context, intent, null)
            }
        }
    }

    override fun goForResult(context: Context): Observable<Intent> {

        // Only a FragmentActivity is accepted; any other context throws IllegalStateException
        // before an Intent is built.
        return when (context) {
            is FragmentActivity -> return RxActivityResult.Builder(context, getIntent(context))
                .build()
                .goForResult()

            else -> throw IllegalStateException("not support this context :$context")
        }

    }

    override fun go(fragment: Fragment) {
        fragment.startActivity(getIntent(fragment))
    }

    override fun goForResult(fragment: Fragment): Observable<Intent> {
        return RxActivityResult.Builder(fragment, getIntent(fragment))
            .build()
            .goForResult()
    }

    /**
     * Returns the live HashMap, so later registrations show up in it.
     */
    override fun routeTable(): Map<String, Class<*>> = routeTable
}
