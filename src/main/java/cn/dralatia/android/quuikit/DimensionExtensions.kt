package cn.dralatia.android.quuikit

import android.content.Context

/**
 * 将 dp 转为 px
 * */
fun Context.dp2px(value: Int) =
    (value * resources.displayMetrics.density).toInt()

/**
 * 将 dp 转为 px
 * */
fun Context.dp2px(value: Float) =
    (value * resources.displayMetrics.density).toInt()
