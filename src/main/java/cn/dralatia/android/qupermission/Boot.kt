/*
 * Holds the source; each runtime call builds a new Runtime.
 */
package cn.dralatia.android.qupermission

internal class Boot(private val source: Source) : Option {
    override fun runtime(): RuntimeOption = Runtime(source)
}
