package cn.dralatia.android.quuikit.errormanager

import android.content.Context

import androidx.fragment.app.FragmentManager

/**
 * Source of start this dream
 */
interface Source {

    /**
     * Context used to show error feedback; may throw when the source is detached.
     */
    val context: Context

    /**
     * Manager through which error UI is shown.
     */
    val fragmentManager: FragmentManager

}
