package cn.dralatia.filoink.baselib.dto.order

import java.math.BigDecimal

/**
 * 订单生成成功响应
 */
data class GenerateOrderResp(
    val id: Long,
    val payLastSeconds: Long,
    val status: Int,
    val totalAmount: BigDecimal,
    val statusNote: String? = null
)
