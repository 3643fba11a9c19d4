package cn.dralatia.android.qupermission

/**
 * Offers a permission request for a list and a settings request.
 */
interface RuntimeOption {

    /**
     * @see PermissionRequest
     */
    fun permission(permissions: List<String>): PermissionRequest

    /**
     * @see SettingsRequest
     */
    fun settings(): SettingsRequest

}
