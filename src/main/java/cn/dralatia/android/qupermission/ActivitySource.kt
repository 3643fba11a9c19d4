/*
 * Adapts a FragmentActivity to Source: the activity serves as context and lifecycle owner, and its
 * support fragment manager hosts fragments.
 */
package cn.dralatia.android.qupermission

import android.content.Context
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

internal class ActivitySource(private val activity: FragmentActivity) : Source() {
    override fun getContext(): Context = activity

    override fun getFragmentManager(): FragmentManager = activity.supportFragmentManager

    override fun getLifecycleOwner(): LifecycleOwner = activity

    /**
     * Below API 23 no rationale is ever reported, so false is returned.
     */
    override fun isShowRationalePermission(permission: String): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.shouldShowRequestPermissionRationale(permission);
        } else false
    }
}
