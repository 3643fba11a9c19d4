/*
 * Outcome of a payment: one of the companion codes plus a message.
 */
package cn.dralatia.filoink.pay

data class PayResult(val code: Int = PAY_SUCC, val message: String) {
    companion object {
        const val PAY_SUCC = 0
        const val PAY_CANCEL = 1
        const val UNKNOWN_ERR = 2
    }

    fun isSuccess(): Boolean = code == PAY_SUCC
}
