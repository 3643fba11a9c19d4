package com.dralatia.res_lib

/**
 * 文本内容计费规则
 */
data class Content(
        val descp: String,
        val flagFall: Int,
        val maxSize: Long)
