// Stand-in for DialogV3's OnDismissListener (not served by any registry): called once a dialog is gone.
package com.kongzue.dialog.interfaces

fun interface OnDismissListener {
    fun onDismiss()
}
