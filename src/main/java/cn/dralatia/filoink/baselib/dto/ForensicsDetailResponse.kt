/*
 * Holds one forensics record's details as an immutable data class, with its photo entries kept as
 * ForensicsObj items in photoInfoVOList.
 */
package cn.dralatia.filoink.baselib.dto

/**
 * Nullable fields such as blockTime, txHash and photoInfoVOList may be null, so callers must check
 * them before use; saveTime is kept as text, unlike the Long time fields.
 */
data class ForensicsDetailResponse(
        val address: String,
        val belongsTo: String?,
        val blockTime: Long?,
        val evidenceHash: String?,
        val forTime: Long,
        val id: String,
        val name: String,
        val notarizeFee: String?,
        val notarizeLogo: String?,
        val notarizeName: String?,
        val saveTime: String?,
        val notarizeStatus: Boolean,
        val notarizeNum: String?,
        val notarizeTime: Long?,
        val origin: Int,
        val originName: String,
        val status: Int,
        val txHash: String?,
        val type: Int,
        val url: String,
        val smallUrl: String,
        val size: String,
        val gps: String,
        val uuid: String?,
        val certUrl: String,
        val photoInfoVOList: List<ForensicsObj>?

)
