/*
 * Holds an order id plus payment signing fields; every field is nullable.
 */
package cn.dralatia.filoink.baselib.dto.order

data class AppGenerateOrderDTO(
    val id: Long?,
    val nonceStr: String?,
    val orderInfo: String?,
    val packageValue: String?,
    val partnerId: String?,
    val prepayId: String?,
    val sign: String?,
    val timeStamp: String?
)
