/*
 * Contract for storing and reading back one serialized state string.
 */
package cn.dralatia.filoink.baselib.spf.engine

interface StorageEngine {
    fun save(data: String)
    fun load(): String
}
