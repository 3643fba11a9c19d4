/*
 * Carries one non-null keyword string for a bank search.
 */
package cn.dralatia.filoink.baselib.dto.auth

data class BankSearchReq(
    val keyword: String
)
