/*
 * Marker annotation for classes, kept in class files but not visible to runtime reflection.
 */
package cn.dralatia.android.qurouter

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class Interceptor
