/*
 * Holds a list of evidence entries with a separate total count; each Element is a flat record of
 * one entry, with sharing, notarization, origin and time fields.
 */
package cn.dralatia.filoink.baselib.dto

data class EvidenceListResponse(
    val elements: List<Element>,
    val total: Int,
) {
    data class Element(
        val certUrl: String?,
        val id: String,
        val name: String,
        val notarizeStatus: Boolean,
        val origin: Int,
        val originName: String,
        val shareStatus: Boolean,
        val shareTime: Long,
        val shareType: Int,
        val shareUserIds: String,
        val shares: List<String>,
        val time: Long,
        val type: Int,
        val status: Int,
    )
}
