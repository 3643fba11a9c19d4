/*
 * Immutable single-value holder with generated equality, copy and destructuring; covariant in A.
 */
package cn.dralatia.android.mvvmlite

data class Tuple1<out A>(val a: A)
