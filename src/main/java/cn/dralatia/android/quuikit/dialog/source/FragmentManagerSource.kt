/*
 * Internal Source that returns the fragment manager passed to its constructor.
 */
package cn.dralatia.android.quuikit.dialog.source

import androidx.fragment.app.FragmentManager

internal class FragmentManagerSource(private val fm: FragmentManager) : Source {

    override val fragmentManager: FragmentManager
        get() = fm

}
