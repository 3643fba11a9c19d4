/*
 * Holds an organization's name and number, its legal representative, and the bank account details
 * for that organization.
 */
package cn.dralatia.filoink.baselib.dto.auth

import java.math.BigDecimal

/**
 * Every field except orgLegalName is nullable; cnapsCode is a BigDecimal, so long digit codes keep
 * their exact value.
 */
data class OrgInfoResponse(
    /**
     * 所属银行城市
     */
    val bankCity: String?,

    /**
     * 银行名称
     */
    val bankName: String?,

    /**
     * 所属银行省份
     */
    val bankProvince: String?,

    /**
     * 银行卡号
     */
    val cardNo: String?,

    /**
     * 联行号
     */
    val cnapsCode: BigDecimal?,

    /**
     * 法人名称
     */
    val orgLegalName: String,

    /**
     * 法人国籍
     */
    val orgLegalNationality: Int?,

    /**
     * 企业名称
     */
    val orgName: String?,

    /**
     * 证件号码
     */
    val orgNumber: String?,

    /**
     * 开户支行名称
     */
    val subbranchName: String?
)
