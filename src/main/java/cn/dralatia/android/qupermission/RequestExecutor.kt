/*
 * Lets a rationale callback go ahead with the request or abandon it.
 */
package cn.dralatia.android.qupermission

interface RequestExecutor {
    fun execute()
    fun cancel()
}
