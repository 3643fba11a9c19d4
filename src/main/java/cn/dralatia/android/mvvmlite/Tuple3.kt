/*
 * Immutable triple holder; equals, hashCode and destructuring into a, b and c are generated.
 */
package cn.dralatia.android.mvvmlite

data class Tuple3<out A, out B, out C>(val a: A, val b: B, val c: C)
