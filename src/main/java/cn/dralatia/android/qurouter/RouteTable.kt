/*
 * Implemented per module; RouterProxy.init creates it by reflection and calls register.
 */
package cn.dralatia.android.qurouter

interface  RouteTable {
    fun register()
}
