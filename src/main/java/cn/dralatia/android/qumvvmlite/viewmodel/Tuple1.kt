/*
 * Immutable one-value holder with data-class equality.
 */
package cn.dralatia.android.qumvvmlite.viewmodel

internal data class Tuple1<A>(
        val a: A
)
