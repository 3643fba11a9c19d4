/*
 * Backs the error source with a fragment, using its context and child fragment manager.
 */
package cn.dralatia.android.quuikit.errormanager

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

internal class FragmentSource(private val fragment: Fragment) :
    Source {

    /**
     * Throws IllegalStateException when the fragment has no context.
     */
    override val context: Context
        get() = fragment.context ?: throw IllegalStateException("fragment getContext is null")

    override val fragmentManager: FragmentManager
        get() = fragment.childFragmentManager

}
