package cn.dralatia.android.mvvmlite

/**
 * Holds four values; all parameters are covariant.
 */
data class Tuple4<out A, out B, out C, out D>(val a: A, val b: B, val c: C, val d: D)
