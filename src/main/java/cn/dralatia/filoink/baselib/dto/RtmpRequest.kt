/*
 * Bundles lat/lng, kept as strings, with a name, an integer type and a uuid.
 */
package cn.dralatia.filoink.baselib.dto

data class RtmpRequest(
    val lat: String,
    val lng: String,
    val name: String,
    val type: Int,
    val uuid: String
)
