/*
 * Adapts Application.ActivityLifecycleCallbacks to optional Kotlin lambdas, forwarding only
 * activity creation and destruction; the other five callbacks do nothing. Handlers are set through
 * the underscore-prefixed setters, for example inside the builder block of
 * Application._registerActivityLifecycleCallbacks. Each event reads the lambda stored at that
 * moment, so an event that arrives before its setter is called is dropped.
 */
package cn.dralatia.android.qurouter

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleCallbacksImpl: Application.ActivityLifecycleCallbacks {

    private var onActivityCreated: ((activity: Activity, savedInstanceState: Bundle?) -> Unit)? = null

    private var onActivityDestroyed: ((activity: Activity) -> Unit)? = null



    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        onActivityCreated?.invoke(activity, savedInstanceState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        onActivityDestroyed?.invoke(activity)
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }



    fun _onActivityCreated(onActivityCreated: ((activity: Activity, savedInstanceState: Bundle?) -> Unit)) {
        // Calling this again replaces the earlier handler, because only one lambda per event is
        // kept.
        this.onActivityCreated = onActivityCreated
    }

    fun _onActivityDestroyed(onActivityDestroyed: ((activity: Activity) -> Unit)) {
        this.onActivityDestroyed = onActivityDestroyed
    }
}
