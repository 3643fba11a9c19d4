/*
 * Config slice with one flag, showGuide, which is true by default.
 */
package cn.dralatia.filoink.baselib.po

data class ConfigState(
    val showGuide: Boolean = true
)
