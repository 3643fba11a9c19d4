/*
 * Pairs a phone with a password; both are required, non-null strings.
 */
package cn.dralatia.filoink.baselib.dto

data class SessionRequest(
    val password: String,
    val phone: String
)
