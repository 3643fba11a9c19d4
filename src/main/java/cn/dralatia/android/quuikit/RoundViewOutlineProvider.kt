package cn.dralatia.android.quuikit

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Outlines the view as its bounds with rounded corners; [radius] is in pixels.
 */
class RoundViewOutlineProvider(private val radius: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // The radius stays fixed while the view resizes; only the rectangle follows the view's
        // size.
        outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
    }
}
