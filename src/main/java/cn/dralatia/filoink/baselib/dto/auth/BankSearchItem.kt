package cn.dralatia.filoink.baselib.dto.auth

import java.math.BigDecimal

/**
 * 选中的开户行
 *
 * @param bank 银行名称
 * @param city 开户城市
 * @param cnapsCode cnaps编码
 * @param province 开户省份
 * @param subbranch 支行名称
 */
data class BankSearchItem(
    val bank: String?,
    val city: String?,
    val cnapsCode: String?,
    val province: String?,
    val subbranch: String?
) {
    /**
     * Missing text fields become empty strings, while cnapsCode is added only when present.
     */
    fun toMap(): HashMap<String, Any> {
        return HashMap<String, Any>().apply {
            put("bankName", bank ?: "")
            put("bankCity", city ?: "")
            put("subbranchName", subbranch ?: "")
            put("bankProvince", province ?: "")
            cnapsCode?.also {
                // BigDecimal throws NumberFormatException if cnapsCode is not numeric.
                put("cnapsCode", BigDecimal(it))
            }
        }
    }

    companion object {

        fun mapper(info: OrgInfoResponse?): BankSearchItem? {
            // A null cnapsCode stays null here, so toMap leaves it out.
            return info?.run { BankSearchItem(bankName, bankCity, cnapsCode?.toString(), bankProvince, subbranchName) }
        }

    }
}
