/*
 * Gives the picker the activity's support fragment manager, so the proxy fragment is hosted at
 * activity level.
 */
package cn.dralatia.android.quimagepicker

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

class ActivitySource(private val activity: FragmentActivity) : Source {
    override fun getFragmentManager(): FragmentManager {
        return activity.supportFragmentManager
    }
}
