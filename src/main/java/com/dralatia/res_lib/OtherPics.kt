/*
 * Groups four picture strings into one immutable value.
 */
package com.dralatia.res_lib

/**
 * copy() changes single fields and keeps the rest.
 */
data class OtherPics(
        val bannerPic: String,
        val iosScreenPic: String,
        val mobileLogoPic: String,
        val weixinQrPic: String
)
