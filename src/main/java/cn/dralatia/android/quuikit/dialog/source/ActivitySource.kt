/*
 * Supplies an activity's supportFragmentManager, read from the activity again on each access.
 */
package cn.dralatia.android.quuikit.dialog.source

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

internal class ActivitySource(private val activity: FragmentActivity) :
    Source {

    override val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

}
