/*
 * Two View helpers. One installs a new GradientDrawable that the caller's block has configured as
 * the background. The other toggles between VISIBLE and GONE.
 */
package cn.dralatia.android.quuikit

import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * 动态添加背景色
 * */
fun View.applyBackground(init: GradientDrawable.() -> Unit) {
    val drawable = GradientDrawable()
    drawable.init()
    background = drawable
}

/**
 * 快速显示与隐藏一个 [View]
 * */
fun View.ifShow(predicate: () -> Boolean) {
    visibility = if (predicate()) {
        View.VISIBLE
    } else {
        // GONE, unlike INVISIBLE, frees the view's layout space.
        View.GONE
    }

}
