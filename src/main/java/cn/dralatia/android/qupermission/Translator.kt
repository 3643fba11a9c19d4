/*
 * Maps six Android permission constants to fixed Chinese display labels through a when expression,
 * and gives an empty string for any other permission name.
 */
package cn.dralatia.android.qupermission

import android.Manifest

fun String.transforme(): String {
    when (this) {
        Manifest.permission.ACCESS_FINE_LOCATION -> return "地理位置"
        Manifest.permission.ACCESS_COARSE_LOCATION -> return "GPS位置"
        Manifest.permission.READ_PHONE_STATE     -> return "设备信息"
        Manifest.permission.CAMERA               -> return "相机"
        Manifest.permission.WRITE_EXTERNAL_STORAGE -> return "存储空间"
        Manifest.permission.RECORD_AUDIO         -> return "麦克风"
    }
    // Reached only when none of the branches above matched the receiver string.
    return ""
}
