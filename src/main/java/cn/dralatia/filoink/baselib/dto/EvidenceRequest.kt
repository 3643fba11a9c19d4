/*
 * Builds the payload for creating an evidence entry; name, type and uuid have no defaults, while
 * file, content, share, location and photo ids fall back to empty or null.
 */
package cn.dralatia.filoink.baselib.dto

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
) {
    // the argument names the evidence repository passes
    constructor(
        name: String, evidenceUrl: FileResponse? = null, evidenceContent: String = "", type: Int,
        address: String?, latitude: String?, longitude: String?, evidencePieceIdList: List<Long>? = null
    ) : this(name, evidenceUrl, evidenceContent, type, uuid = address, lat = latitude, lng = longitude, photoIdList = evidencePieceIdList)
}
