/*
 * Gives access to runtime permission and settings requests.
 */
package cn.dralatia.android.qupermission

interface Option {
    fun runtime(): RuntimeOption
}
