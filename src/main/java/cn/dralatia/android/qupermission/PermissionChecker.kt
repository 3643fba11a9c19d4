/*
 * MRequest calls this with one permission at a time to find missing ones.
 */
package cn.dralatia.android.qupermission

import android.content.Context

interface PermissionChecker {
    fun hasPermission(context: Context, permissions: List<String>): Boolean
}
