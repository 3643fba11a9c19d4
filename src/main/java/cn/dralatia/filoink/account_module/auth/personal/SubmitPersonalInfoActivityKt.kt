/*
 * Top-level lists of image MIME types and the camera permission, which Java code reaches through
 * SubmitPersonalInfoActivityKt.
 */
@file:JvmName("SubmitPersonalInfoActivityKt")

package cn.dralatia.filoink.account_module.auth.personal

import android.Manifest

val MIME_TYPES = listOf("image/bmp", "image/jpeg", "image/jpeg", "image/png")
val PERMISSIONS = listOf(Manifest.permission.CAMERA)
