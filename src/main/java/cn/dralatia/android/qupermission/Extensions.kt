/*
 * Public entry points wrap an activity or fragment in its Source and return a Boot option; a
 * rationale-based check flags permanently denied permissions.
 */
package cn.dralatia.android.qupermission

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 权限申请的入口点
 */
fun FragmentActivity.permission(): Option = Boot(ActivitySource(this))

/**
 * 权限申请的入口点，以参数传入 activity
 */
@JvmName("permissionOf")
fun permission(activity: FragmentActivity): Option = activity.permission()

/**
 * 权限申请的入口点
 */
fun Fragment.permission(): Option = Boot(FragmentSource(this))

/**
 * 判定是否有永久拒绝的权限
 *
 * @param permissions 需要判定的权限集合
 */
internal fun Source.hasAlwaysDeniedPermission(permissions: List<String>): Boolean {
    // Any permission without a rationale counts; an empty list returns false.
    for (permission in permissions) {
        if (!isShowRationalePermission(permission)) {
            return true
        }
    }
    return false
}
