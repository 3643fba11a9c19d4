/*
 * Single-field data class whose generated equals lets selectSubscribe compare one selected
 * property.
 */
package cn.dralatia.android.quredux

internal data class Tuple1<out A>(val a:A)
