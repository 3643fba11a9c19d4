/*
 * Adapts a Fragment to Source, using the fragment as lifecycle owner and its host activity's
 * Application.
 */
package cn.dralatia.android.qumvvmlite.source

import android.app.Application

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

internal class FragmentSource(private val fragment: Fragment) : Source {
    override fun application(): Application {
        // Throws IllegalStateException while the fragment is detached, because activity is null
        // then.
        return checkNotNull(fragment.activity).application
    }

    override fun lifecycleOwner(): LifecycleOwner {
        return fragment
    }
}
