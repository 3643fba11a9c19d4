/*
 * Creates a callbacks adapter, runs the init block on it to set handlers, then registers it with
 * the application.
 */
package cn.dralatia.android.qurouter

import android.app.Application

fun Application._registerActivityLifecycleCallbacks(init: ActivityLifecycleCallbacksImpl.()->Unit) {
    ActivityLifecycleCallbacksImpl().apply(init).run {
        registerActivityLifecycleCallbacks(this)
    }
}
