/*
 * Holds a bank search reply; the error code, item list and message may each be null.
 */
package cn.dralatia.filoink.baselib.dto.auth

data class BankSearchList(
    val errCode: Int?,
    val list: List<BankSearchItem>?,
    val msg: String?
)
