package cn.dralatia.filoink.baselib.dto

/**
 * Authentication result; status and type are plain codes interpreted by callers.
 */
data class AuthInfoResponse(
    val type: Int, // 类型
    val status: Int, // 认证状态
    val name: String, // 姓名
    val code: String,
    val msg: String // 消息
)
