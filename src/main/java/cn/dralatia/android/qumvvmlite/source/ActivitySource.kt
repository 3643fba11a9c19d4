/*
 * Adapts a FragmentActivity to Source. The activity is its own lifecycle owner, and its
 * Application is returned directly.
 */
package cn.dralatia.android.qumvvmlite.source

import android.app.Application

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

internal class ActivitySource(private val activity: FragmentActivity) : Source {
    override fun application(): Application {
        return activity.application
    }

    override fun lifecycleOwner(): LifecycleOwner {
        return activity
    }
}
