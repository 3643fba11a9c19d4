/*
 * Stands for the host of a request. It supplies the context for grant checks, the fragment manager
 * for the proxy and the lifecycle owner for result delivery. It also answers the rationale test
 * for each permission.
 */
package cn.dralatia.android.qupermission

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

abstract class Source {

    abstract fun getContext(): Context
    abstract fun getFragmentManager(): FragmentManager
    abstract fun getLifecycleOwner(): LifecycleOwner
    abstract fun isShowRationalePermission(permission: String): Boolean

}

/**
 * Property forms of the getters above.
 */
val Source.context: Context get() = getContext()
val Source.fragmentManager: FragmentManager get() = getFragmentManager()
val Source.lifecycleOwner: LifecycleOwner get() = getLifecycleOwner()
