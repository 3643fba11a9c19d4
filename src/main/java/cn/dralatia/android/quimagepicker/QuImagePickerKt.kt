/*
 * File-private tag string taken from ProxyFragment's class name.
 */
@file:JvmName("QuImagePickerKt")

package cn.dralatia.android.quimagepicker

private val TAG: String = ProxyFragment::class.java.name
