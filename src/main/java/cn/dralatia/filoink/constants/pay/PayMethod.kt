/*
 * Supported payment methods, each mapped to an integer type code.
 */
package cn.dralatia.filoink.constants.pay

enum class PayMethod(val type: Int) {
    ALI_PAY(1),
    WX_PAY(2)
}
