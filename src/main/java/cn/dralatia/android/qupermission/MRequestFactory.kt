/*
 * Builds an MRequest with empty permissions and default callbacks.
 */
package cn.dralatia.android.qupermission

class MRequestFactory : Runtime.PermissionRequestFactory {

    override fun create(source: Source): PermissionRequest {
        return MRequest(source)
    }

}
