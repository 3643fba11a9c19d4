/*
 * Immutable value holding sound fields: a size limit with its type, and tiered-mode settings.
 */
package com.dralatia.res_lib

data class Sound(
    val accum: Int,
    val descp: String,
    val maxSize: Double,
    val sizeType: String,
    val flagFall: Int,//是否是阶梯模式 0-否，1-是
    val flagFallTime: String,//阶梯模式时间范围
    val stepSizeTime: String//阶梯模式时间计量
)
