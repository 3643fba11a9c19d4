/*
 * Each exception() call builds a new Runtime over the same source.
 */
package cn.dralatia.android.quuikit.errormanager

class Boot(private val source: Source) : Option {

    override fun exception(): ErrorOption = Runtime(source)

}
