/*
 * Returns the fragment manager given at construction, also exposed as fm.
 */
package cn.dralatia.android.quuikit.dialog.source

import androidx.fragment.app.FragmentManager

class FMSource(val fm: FragmentManager) : Source {
    override val fragmentManager: FragmentManager
        get() = fm
}
