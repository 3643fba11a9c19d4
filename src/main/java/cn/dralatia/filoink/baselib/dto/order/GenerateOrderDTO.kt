package cn.dralatia.filoink.baselib.dto.order

/**
 * 生成订单传输层
 */
data class GenerateOrderDTO(
    val goodsId: Long,
    val payMethod: Int
)
