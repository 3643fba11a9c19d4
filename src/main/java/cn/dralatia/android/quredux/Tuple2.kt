/*
 * Immutable pair of two values, covariant in both types.
 */
package cn.dralatia.android.quredux

data class Tuple2<out A, out B>(val a: A, val b: B)
