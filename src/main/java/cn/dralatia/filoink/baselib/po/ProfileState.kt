/*
 * Profile fields default to empty strings or zero, and the counters come in used and total pairs
 * for for and evi.
 */
package cn.dralatia.filoink.baselib.po

data class ProfileState(
    val avatar: String = "",
    val userName: String = "",
    val mobile: String = "",
    val email: String = "",
    val authType: Int = 0,
    val authStatus: Int = 0,
    val forUsed: Int = 0,
    val forTotal: Int = 0,
    val eviUsed: Int = 0,
    val eviTotal: Int = 0
)
