/*
 * Holds an attachment's id, display name and URL as one immutable value.
 */
package cn.dralatia.filoink.baselib.dto.attachment

data class AttachmentVO(
    val attachmentId: Long,
    val name: String,
    val url: String
)
