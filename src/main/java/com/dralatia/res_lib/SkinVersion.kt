/*
 * Holds a single Long version number as an immutable data value.
 */
package com.dralatia.res_lib

data class SkinVersion(
    val version: Long
)
