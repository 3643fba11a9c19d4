/*
 * Holds a description, a size limit and time fields immutably.
 */
package com.dralatia.res_lib

/**
 * maxSize is a Double, and both time fields are strings.
 */
data class Screen(
        val accum: Int,
        val descp: String,
        val maxSize: Double,
        val sizeType: String,
        val flagFall: Int,
        val flagFallTime: String,
        val stepSizeTime: String
)
