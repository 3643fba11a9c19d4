/*
 * Evidence detail with hashes, times and notarization fields, many of them nullable, plus a list
 * of shares.
 */
package cn.dralatia.filoink.baselib.dto

data class EvidenceDetailResponse(
    val belongsTo: String?,
    val content: String?,
    val eviTime: Long,
    val evidenceHash: String?,
    val evidenceId: String,
    val evidenceName: String?,
    val notarizeFee: String?,
    val notarizeLogo: String?,
    val notarizeName: String?,
    val saveTime: String?,
    val notarizeNum: String?,
    val notarizeStatus: Boolean,
    val notarizeTime: Long?,
    val origin: Int,
    val originName: String?,
    val shares: List<Share>,
    val time: Long,
    val txHash: String,
    val type: Int,
    val url: String?,
    val certUrl: String?
) {
    /**
     * One share entry pairing a phone with a username, both non-null.
     */
    data class Share(
        val phone: String,
        val username: String
    )
}
