/*
 * Checks runtime permissions for a context, one at a time or as a list that passes only when every
 * entry is granted.
 */
package cn.dralatia.filoink.extensions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

//permission
fun Context.checkHasPerMission(p: String): Boolean {
    return ContextCompat.checkSelfPermission(this, p) ==
            PackageManager.PERMISSION_GRANTED
}

fun Context.checkHasPermissions(permissions: List<String>): Boolean {
    permissions.forEach {
        if (!checkHasPerMission(it)) {
            return false
        }
    }
    // An empty list also returns true.
    return true;
}
