/*
 * Holds a description with storage limits as an immutable value.
 */
package com.dralatia.res_lib

/**
 * maxSize is a Long, so it can exceed the Int range of the other counts.
 */
data class Process(
        val accum: Int,
        // 描述
        val descp: String,
        val flagFall: Int,
        val flagFallSize: Int,
        // 最大存储数量
        val maxSize: Long,
        // 存储单位
        val sizeType: String,
        val stepSizeSize: Int
)
