/*
 * Holds a user profile whose counters come in count/used pairs, plus a nested head record. Every
 * field has a default, so an empty profile can be built.
 */
package cn.dralatia.filoink.baselib.dto

data class ProfileResponse(

    val authStatus: Int = 0,
    val authType: Int = 0,
    val createTime: String = "",
    val email: String? = "",
    val eviCount: Int = 0,
    val eviUsed: Int = 0,
    val forCount: Int = 0,
    val forUsed: Int = 0,
    val head: Head = Head(),
    val id: String = "",
    val name: String? = "",
    val phone: String = "",
    val username: String = "",
    val coinLast: Long? = null
) {
    /**
     * Head() with all-empty defaults is the fallback value for the head field.
     */
    data class Head(
        val hash: String = "",
        val name: String = "",
        val type: Int = 0,
        val url: String = ""
    )
}
