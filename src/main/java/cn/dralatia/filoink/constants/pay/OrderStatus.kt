/*
 * Payment order states with integer codes; failure and closure are negative.
 */
package cn.dralatia.filoink.constants.pay

enum class OrderStatus(val status: Int) {
    FAIL(-2),
    CLOSE(-1),
    UN_PAY(1),
    PAID(2)
}
