/*
 * Carries the keyword for a bank search request.
 */
package cn.dralatia.filoink.baselib.dto.auth

data class BankSearchBody(val keyword: String)
