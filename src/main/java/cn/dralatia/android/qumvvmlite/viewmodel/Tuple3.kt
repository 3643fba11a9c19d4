/*
 * Immutable three-value holder with data-class equality.
 */
package cn.dralatia.android.qumvvmlite.viewmodel

internal data class Tuple3<A, B, C>(
        val a: A,
        val b: B,
        val c: C
)
