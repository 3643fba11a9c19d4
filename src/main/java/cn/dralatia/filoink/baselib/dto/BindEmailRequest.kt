/*
 * Request pairing the email to bind with a code.
 */
package cn.dralatia.filoink.baselib.dto

data class BindEmailRequest(
    val code: String,
    val email: String
)
