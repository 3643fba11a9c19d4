/*
 * Immutable data class of two FileResponse values plus idNum, name, status and type, all non-null.
 */
package cn.dralatia.filoink.baselib.dto

data class PersonVerifyRequest(
    val idCardBack: FileResponse,
    val idCardHand: FileResponse,
    val idNum: String,
    val name: String,
    val status: Int,
    val type: Int
)
