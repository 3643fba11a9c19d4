package cn.dralatia.filoink.baselib.dto.auth

/**
 * 实名认证详情
 *
 */
data class AuthVerifyReq(
    /**
     * 认证后回调地址
     */
    val callbackUrl: String,
    /**
     * 身份证号码
     */
    val idNumber: String,
    /**
     * 姓名
     */
    val name: String,
    /**
     * 认证类型
     */
    val type: Int
)
