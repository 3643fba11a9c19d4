package cn.dralatia.android.qupermission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

class StandardPermissionChecker : PermissionChecker {

    override fun hasPermission(context: Context, permissions: List<String>): Boolean {
        // Below API 23 this reports no permission at all, even though permissions are granted at
        // install there, so callers on old devices always see false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) return false
        }
        return true
    }

}
