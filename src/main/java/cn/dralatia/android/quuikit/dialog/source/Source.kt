package cn.dralatia.android.quuikit.dialog.source

import androidx.fragment.app.FragmentManager

/**
 * Source of show dialogs
 */
interface Source {

    /**
     * Manager that the dialog is added to and shown through.
     */
    val fragmentManager: FragmentManager

}
