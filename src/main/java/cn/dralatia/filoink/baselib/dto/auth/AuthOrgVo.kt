/*
 * Holds company authentication details; every field is nullable, so values missing from the
 * response stay null.
 */
package cn.dralatia.filoink.baselib.dto.auth

data class AuthOrgVo(
    val agentIdCardNum: String?,
    val agentName: String?,
    val bankCardNo: String?,
    val bankSubbranchName: String?,
    val orgName: String?,
    val status: Int?,
    val transferAmountExpectedTime: Long?,
    val verifyAmountLastTime: Long?
)
