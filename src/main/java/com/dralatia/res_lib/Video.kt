package com.dralatia.res_lib

/**
 * Video pricing rule, the same tiered-mode shape as Sound with maxSize last.
 */
data class Video(
    val accum: Int,
    val descp: String,//计价描述
    val flagFall: Int,//是否是阶梯模式 0-否，1-是
    val flagFallTime: String,//阶梯模式时间范围
    val stepSizeTime: String,//阶梯模式时间计量
    val maxSize: Double
)
