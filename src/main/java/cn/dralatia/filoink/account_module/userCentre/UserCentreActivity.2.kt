package cn.dralatia.filoink.account_module.userCentre

import kotlin.collections.listOf

val MIME_TYPES = listOf("image/bmp", "image/jpeg", "image/jpeg", "image/png")

const val PHOTO = "拍照"

/**
 * The two picker labels are used as display text, so changing their wording changes what the user
 * sees and any matching on them.
 */
const val GALLERY = "从手机相册中选择"
