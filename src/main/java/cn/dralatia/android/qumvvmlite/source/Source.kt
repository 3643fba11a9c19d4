/*
 * Abstraction over a screen that supplies an Application and a LifecycleOwner.
 */
package cn.dralatia.android.qumvvmlite.source

import android.app.Application

import androidx.lifecycle.LifecycleOwner

interface Source {
    fun application(): Application

    fun lifecycleOwner(): LifecycleOwner
}
