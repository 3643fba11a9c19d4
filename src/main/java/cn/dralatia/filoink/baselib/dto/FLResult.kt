/*
 * Generic envelope pairing a status code and message with a typed data payload.
 */
package cn.dralatia.filoink.baselib.dto

data class FLResult<T>(
    val code: Int,
    val message: String,
    val data: T,
)
