/*
 * Immutable value holding one string per evidence kind, seven in all.
 */
package com.dralatia.res_lib

data class EviPics(
    val eviFilePic: String,
    val eviPhotoPic: String,
    val eviSoundPic: String,
    val eviScreenPic: String,
    val eviTextPic: String,
    val eviVideoPic: String,
    val eviWebPic: String
)
