/*
 * Adapts a Fragment to Source, using the fragment as lifecycle owner and its child fragment
 * manager, so proxy fragments nest under it.
 */
package cn.dralatia.android.qupermission

import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

internal class FragmentSource(private val fragment: Fragment) : Source() {
    /**
     * Context is null while detached, so this throws IllegalStateException then.
     */
    override fun getContext(): Context = fragment.context ?: error("fragment must attach to activity")

    override fun getLifecycleOwner(): LifecycleOwner = fragment

    override fun getFragmentManager(): FragmentManager = fragment.childFragmentManager

    override fun isShowRationalePermission(permission: String): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fragment.shouldShowRequestPermissionRationale(permission)
        } else {
            false
        }

    }
}
