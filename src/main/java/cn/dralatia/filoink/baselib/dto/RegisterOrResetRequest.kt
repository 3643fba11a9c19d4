/*
 * Carries a phone, code and password; none has a default, so all are required.
 */
package cn.dralatia.filoink.baselib.dto

data class RegisterOrResetRequest(
    val code: String,
    val password: String,
    val phone: String
)
