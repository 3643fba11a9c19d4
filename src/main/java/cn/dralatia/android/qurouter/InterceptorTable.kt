/*
 * Implementations add entries to the shared Router when register is called.
 */
package cn.dralatia.android.qurouter

interface InterceptorTable {
    fun register()
}
