/*
 * Uses the fragment's child fragment manager, so fragments added through it are nested under that
 * fragment.
 */
package cn.dralatia.android.quuikit.dialog.source

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

internal class FragmentSource(private val fragment: Fragment) :
    Source {

    override val fragmentManager: FragmentManager
        get() = fragment.childFragmentManager

}
