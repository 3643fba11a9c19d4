/*
 * Holds optional organization and bank fields, each null unless passed, plus compile-time
 * constants whose values match most property names.
 */
package cn.dralatia.filoink.baselib.dto

import java.math.BigDecimal

/**
 * A plain class, not a data class, so equals and toString are not generated from the fields.
 */
class OrgVerifyRequest(
    val orgName: String? = null,
    val orgNumber: String? = null,
    val cardNo: String? = null,
    val orgLegalName: String? = null,
    val bankName: String? = null,
    val orgLegalNationality: Int? = null,
    val subbranchName: String? = null,
    val bankProvince: String? = null,
    val bankCity: String? = null,
    val cnapsCode: BigDecimal? = null
) {
    companion object {
        const val OrgName = "orgName"
        const val OrgNumber = "orgNumber"
        const val CardNo = "cardNo"
        const val OrgLegalName = "orgLegalName"
        const val BankName = "bankName"
        const val OrgLegalNationality = "orgLegalNationality"
        const val SubbranchName = "subbranchName"
        const val BankProvince = "bankProvince"
        const val BankCity = "bankCity"
        const val CnapsCode = "cnapsCode"
        /**
         * Unlike the other constants, this value matches no property here and starts uppercase.
         */
        const val BankInfo = "BankInfo"
    }
}
