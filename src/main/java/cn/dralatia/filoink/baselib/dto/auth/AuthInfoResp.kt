/*
 * Holds authentication info that is either personal or company, chosen by the type field, and
 * derives verdicts from the matching record's status.
 */
package cn.dralatia.filoink.baselib.dto.auth

import cn.dralatia.filoink.constants.AuthStatus
import cn.dralatia.filoink.constants.AuthType

/**
 * 认证信息
 */
data class AuthInfoResp(
    val authOrgVO: AuthOrgVo?,
    val personInfoVO: PersonInfoVO?,
    // 信息类型
    val type: Int
) {
    /**
     * Checks only the record that matches type; a null record or a null status counts as not
     * authenticated, and any other type gives false.
     */
    fun isAuth() = if (type == AuthType.TYPE_PERSON) {
        personInfoVO?.status != null && personInfoVO.status == AuthStatus.Person.AUTH_SUCCEED
    } else if (type == AuthType.TYPE_COMPANY) {
        authOrgVO?.status != null && authOrgVO.status == AuthStatus.Company.PERSON_SUCCEED
    } else {
        false
    }

    fun isFaceAuthFailed() = if (type == AuthType.TYPE_PERSON) {
        personInfoVO?.status != null && personInfoVO.status == AuthStatus.Person.AUTH_FAILED
    } else if (type == AuthType.TYPE_COMPANY) {
        authOrgVO?.status != null && authOrgVO.status == AuthStatus.Company.VERIFY_PERSON_FAIL
    } else {
        false
    }

    fun getAuthType() = type

    /**
     * Prefers the company status even when type is personal, then the person status, and otherwise
     * falls back to AuthStatus.DEFAULT.
     */
    fun getAuthStatus() = authOrgVO?.status ?: personInfoVO?.status ?: AuthStatus.DEFAULT
}
