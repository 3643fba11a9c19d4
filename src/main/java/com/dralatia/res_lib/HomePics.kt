/*
 * Holds six picture strings together as one immutable value.
 */
package com.dralatia.res_lib

/**
 * Equality and hashing compare all six strings.
 */
data class HomePics(
        val filePic: String,
        val photoPic: String,
        val screenPic: String,
        val soundPic: String,
        val textPic: String,
        val videoPic: String
)
