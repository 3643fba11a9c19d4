/*
 * Immutable pair holder; data class supplies equality and destructuring, and both types are
 * covariant.
 */
package cn.dralatia.android.mvvmlite

data class Tuple2<out A, out B>(val a: A, val b: B)
