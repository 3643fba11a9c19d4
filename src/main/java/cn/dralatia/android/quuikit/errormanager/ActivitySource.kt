/*
 * Backs the error source with an activity, which serves directly as the context, with its
 * supportFragmentManager as fragment manager.
 */
package cn.dralatia.android.quuikit.errormanager

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

internal class ActivitySource(private val activity: FragmentActivity) :
    Source {

    override val context: Context
        get() = activity

    override val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

}
