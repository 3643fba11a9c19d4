/*
 * Marks a class with its route path; kept in bytecode, invisible to reflection.
 */
package cn.dralatia.android.qurouter

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Route(val path: String)
