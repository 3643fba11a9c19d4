/*
 * Base for matchers that decide whether they can handle a request and then build its Intent. In
 * compareTo, higher priority returns -1, so a sort puts it first.
 */
package cn.dralatia.android.qurouter

import android.content.Intent

/**
 * 这个类负责匹配
 */
abstract class RouteMatcher(private val priority: Int = 0) : Comparable<RouteMatcher> {

    override fun compareTo(other: RouteMatcher): Int {
        if (this == other) return 0

        return if (priority > other.priority) {
            -1
        } else {
            1
        }
    }

    /**
     * 判断当前处理器是否可以处理
     */
    abstract fun matched(request: RouteRequest, routeTable: Map<String, Class<*>>): Boolean

    abstract fun proceed(request: RouteRequest, routeTable: Map<String, Class<*>>): Intent
}
