/*
 * Request code that ProxyFragment uses to start activities and to match their results.
 */
@file:JvmName("ProxyFragmentKt")

package cn.dralatia.android.quimagepicker

internal const val REQUEST_CODE = 1
