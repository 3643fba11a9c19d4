/*
 * Pairs a phone with a code; both are required, non-null strings.
 */
package cn.dralatia.filoink.baselib.dto

data class VerifySmsCodeRequest(
    val code: String,
    val phone: String
)
