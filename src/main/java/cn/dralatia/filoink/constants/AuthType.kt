/*
 * Integer codes naming which kind of authentication, if any, applies.
 */
package cn.dralatia.filoink.constants

object AuthType {
    val TYPE_NONE = 0
    val TYPE_PERSON = 1
    val TYPE_COMPANY = 2
}
