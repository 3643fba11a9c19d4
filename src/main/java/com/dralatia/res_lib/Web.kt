/*
 * Holds two strings and two integers as immutable values, compared by value.
 */
package com.dralatia.res_lib

data class Web (
        val descp : String,
        val flagFall : Int,
        val maxSize : Int,
        val sizeType : String)
