/*
 * Restores the paint's defaults with reset, then applies the caller's settings.
 */
package cn.dralatia.android.quuikit

import android.graphics.Paint

fun Paint._reset(block: Paint.() -> Unit) {
    reset()
    this.block()
}
