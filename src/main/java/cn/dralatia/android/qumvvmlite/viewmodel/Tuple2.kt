/*
 * Immutable two-value holder with data-class equality.
 */
package cn.dralatia.android.qumvvmlite.viewmodel

internal data class Tuple2<A, B>(
        val a: A,
        val b: B
)
