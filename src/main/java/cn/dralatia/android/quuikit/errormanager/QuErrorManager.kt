/*
 * Wraps a fragment or activity in the matching source and returns a Boot; the private constructor
 * leaves the companion factories as the only way in.
 */
package cn.dralatia.android.quuikit.errormanager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Entry point of the error manager
 */
class QuErrorManager private constructor() {

    companion object {

        fun with(fragment: Fragment): Boot = Boot(
            source = FragmentSource(fragment)
        )

        fun with(activity: FragmentActivity): Boot = Boot(
            source = ActivitySource(activity = activity)
        )

    }

}
