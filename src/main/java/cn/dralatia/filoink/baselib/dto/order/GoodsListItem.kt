/*
 * Describes a goods entry with optional prices and formats the activity-to-original price ratio as
 * a discount label, empty when either price is null.
 */
package cn.dralatia.filoink.baselib.dto.order

import java.math.BigDecimal
import java.math.RoundingMode

data class GoodsListItem(
    val activityPrice: BigDecimal?,
    val getNum: Long,
    val goodsId: Long,
    val goodsTypeName: String?,
    val originalPrice: BigDecimal?
) {
    fun getSalePercentStr(): String {
        return if (activityPrice != null && originalPrice != null) {
            //折扣 = 活动价格 * 100 / 原价
            val promotionRate = activityPrice.multiply(BigDecimal("100")).divide(originalPrice, RoundingMode.HALF_EVEN).toInt()
            // A rate that is a whole multiple of ten drops its zero: prices 8 and 10 give 80,
            // shown as 8折, while 85 stays 85折.
            if (promotionRate % 10 == 0) {
                return "${promotionRate / 10}折"
            }
            return "${promotionRate}折"
        } else {
            ""
        }

    }
}
