/*
 * Tests whether the error is an instance of a given class or its subclass; null gives false.
 */
package cn.dralatia.android.quuikit.errormanager

data class Request(val error: Throwable?) {
    fun matches(clazz: Class<*>): Boolean {
        return error?.let { clazz.isAssignableFrom(it::class.java) }?: false
    }
}
