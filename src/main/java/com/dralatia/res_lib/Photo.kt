/*
 * Bundles a description with size fields into one value.
 */
package com.dralatia.res_lib

/**
 * All four fields are non-null.
 */
data class Photo(
        val descp: String,
        val maxSize: Int,
        val sizeType: String,
        val per: Int
)
