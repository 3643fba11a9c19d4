/*
 * Supplies the FragmentManager that hosts the picker's proxy fragment.
 */
package cn.dralatia.android.quimagepicker

import androidx.fragment.app.FragmentManager

interface Source {

    fun getFragmentManager(): FragmentManager
}
