/*
 * Immutable, non-null old and new password strings; the generated toString prints both.
 */
package cn.dralatia.filoink.baselib.dto

data class ModifyPwdRequest(
    val oldPassword: String,
    val newPassword: String
)
