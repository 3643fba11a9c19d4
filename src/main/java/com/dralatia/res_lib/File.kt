package com.dralatia.res_lib

/**
 * 文件计费规则
 */
data class File(
        val accum: Int,
        val descp: String,
        val flagFall: Int,
        val flagFallSize: Int,
        val maxSize: Long,
        val sizeType: String,
        val stepSizeSize: Int)
