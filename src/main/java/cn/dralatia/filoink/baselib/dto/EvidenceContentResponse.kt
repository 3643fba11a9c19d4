/*
 * Named, typed evidence item with optional text content and url.
 */
package cn.dralatia.filoink.baselib.dto

data class EvidenceContentResponse(
    val name: String,
    val content: String?,
    val type: Int,
    val url: String?
)
