/*
 * Immutable wrapper around one non-null username; equality compares only that string.
 */
package cn.dralatia.filoink.baselib.dto

data class ModifyUsernameRequest(
    val username: String
)
