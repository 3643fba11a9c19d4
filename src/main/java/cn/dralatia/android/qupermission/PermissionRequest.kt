/*
 * Each setter returns a request to chain further settings on; start() then runs the configured
 * request.
 */
package cn.dralatia.android.qupermission

interface PermissionRequest {

    fun permission(permissions: List<String>): PermissionRequest
    fun rationale(block: RationaleClosure): PermissionRequest
    fun denied(block: DeniedClosure): PermissionRequest
    fun granted(granted: GrantedClosure): PermissionRequest
    fun start()

}
