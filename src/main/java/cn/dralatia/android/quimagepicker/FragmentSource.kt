/*
 * Gives the picker the fragment's child fragment manager, so the proxy fragment is nested inside
 * that fragment.
 */
package cn.dralatia.android.quimagepicker

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentSource(private val fragment: Fragment) : Source {
    override fun getFragmentManager(): FragmentManager {
        return fragment.childFragmentManager
    }
}
