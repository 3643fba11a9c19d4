/*
 * Immutable data class of release fields, with generated equality, copy and toString.
 */
package cn.dralatia.filoink.baselib.dto

data class LastReleaseInfo(
    val isForce: Boolean,
    val pkgName: String,
    val pkgUrl: String,
    val platform: String,
    val releaseMessage: String,
    val version: String
)
