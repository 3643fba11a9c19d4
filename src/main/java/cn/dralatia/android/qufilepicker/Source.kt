/*
 * Supplies the FragmentManager that hosts the picker's proxy fragment, whether the host is an
 * activity or a fragment.
 */
package cn.dralatia.android.qufilepicker

import androidx.fragment.app.FragmentManager

interface Source {
    fun getFragmentManager(): FragmentManager
}
