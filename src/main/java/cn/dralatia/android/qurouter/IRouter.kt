/*
 * Declares a chained navigation builder: build, with, addFlags, registerRoute and both add methods
 * return IRouter, so calls can be strung together. go then launches the target, while goForResult
 * returns an RxJava Observable of the result Intent. routeTable exposes the path-to-class map that
 * matchers read.
 */
package cn.dralatia.android.qurouter

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import io.reactivex.Observable

interface IRouter {

    fun build(path: String): IRouter

    fun with(key: String, value: Any): IRouter

    fun go(context: Context)

    fun go(fragment: Fragment)

    fun goForResult(context: Context): Observable<Intent>

    fun goForResult(fragment: Fragment): Observable<Intent>

    fun getIntent(source: Any): Intent

    fun addInterceptor(interceptor: RouteInterceptor): IRouter

    fun addGlobalInterceptor(interceptor: RouteInterceptor) : IRouter

    fun addFlags(flags: Int) : IRouter

    fun registerRoute(path: String, clazz: Class<*>) : IRouter

    fun routeTable() : Map<String, @JvmSuppressWildcards Class<*>>

}
