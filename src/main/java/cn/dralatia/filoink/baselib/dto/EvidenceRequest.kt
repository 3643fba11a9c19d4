package cn.dralatia.filoink.baselib.dto

/**
 * Only name, type and uuid must be given; other fields default to null or empty.
 */
data class EvidenceRequest(
    val name: String,
    val file: FileResponse? = null,
    val content: String = "",
    val type: Int,
    val share: List<String> = emptyList(),
    val uuid: String?,
    val lat: String? = null,
    val lng: String? = null,
    val photoIdList: List<Long>? = null,
)
