package cn.dralatia.android.qupermission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

class StandardPermissionChecker : PermissionChecker {

    override fun hasPermission(context: Context, permissions: List<String>): Boolean {
        // Below API 23 permissions are granted at install, so they are reported as held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) return false
        }
        return true
    }

}
