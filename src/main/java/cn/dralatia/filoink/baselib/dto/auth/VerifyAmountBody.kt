/*
 * Carries a single non-null Double amount as a request body.
 */
package cn.dralatia.filoink.baselib.dto.auth

data class VerifyAmountBody(

    val amount: Double
)
