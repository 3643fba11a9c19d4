/*
 * Builds MarginLayoutParams from a width, a height and four margins that default to 0, so callers
 * name only the sides they set.
 */
package cn.dralatia.filoink.extensions

import android.view.ViewGroup

fun getMarginLayoutParams(
    width: Int,
    height: Int,
    marginStart: Int = 0,
    marginEnd: Int = 0,
    marginTop: Int = 0,
    marginBottom: Int = 0
): ViewGroup.MarginLayoutParams {
    val scaleWidth = when (width) {
        ViewGroup.LayoutParams.WRAP_CONTENT -> ViewGroup.LayoutParams.WRAP_CONTENT
        ViewGroup.LayoutParams.MATCH_PARENT -> ViewGroup.LayoutParams.MATCH_PARENT
        else -> {
            width
        }
    }
    return ViewGroup.MarginLayoutParams(scaleWidth, height).apply {
        this.topMargin = marginTop
        // Start and end map onto the fixed left and right margins.
        this.leftMargin = marginStart
        this.rightMargin = marginEnd
        this.bottomMargin = marginBottom
    }
}
