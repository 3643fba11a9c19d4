/*
 * Source backed by a fragment; it uses childFragmentManager so the proxy is nested under this
 * fragment.
 */
package cn.dralatia.android.qufilepicker

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentSource(private val fragment: Fragment): Source {
    override fun getFragmentManager(): FragmentManager = fragment.childFragmentManager
}
