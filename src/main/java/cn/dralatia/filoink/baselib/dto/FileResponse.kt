/*
 * Describes a stored file by hash, name, type and url; EvidenceRequest carries it as file.
 */
package cn.dralatia.filoink.baselib.dto

data class FileResponse(
    val hash: String,
    val name: String,
    val type: Int,
    val url: String,
)
