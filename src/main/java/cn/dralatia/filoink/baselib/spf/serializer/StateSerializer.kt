/*
 * Converts a state value to a string and back; decode may return null.
 */
package cn.dralatia.filoink.baselib.spf.serializer

interface StateSerializer<T> {
    fun encode(state: T): String
    fun decode(data: String): T?
}
