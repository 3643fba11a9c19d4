/*
 * Generic contract for loading and saving a whole state value.
 */
package cn.dralatia.filoink.baselib.spf.persist

interface Persist<T> {
    fun load(): T
    fun save(state: T)
}
