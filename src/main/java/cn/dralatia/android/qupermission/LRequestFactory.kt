/*
 * Gives Runtime a fresh LRequest with default callbacks per source.
 */
package cn.dralatia.android.qupermission

class LRequestFactory : Runtime.PermissionRequestFactory {
    override fun create(source: Source): PermissionRequest = LRequest(source)

}
