/*
 * Immutable id string and integer type; equality and hashCode use both fields.
 */
package cn.dralatia.filoink.baselib.dto

data class NotarizeRequest(
    val id: String,
    val type: Int
)
