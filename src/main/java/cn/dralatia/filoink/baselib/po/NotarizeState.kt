/*
 * Notarize slice holding a single id string, empty by default.
 */
package cn.dralatia.filoink.baselib.po

data class NotarizeState(
    val id: String = ""
)
