package cn.dralatia.android.quuikit

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Outlines the view as the oval filling its bounds, a circle for a square view.
 */
class CircleViewOutlineProvider : ViewOutlineProvider() {
    /**
     * Bounds are read from the view on every call, so the outline follows a resize.
     */
    override fun getOutline(view: View, outline: Outline) {
        outline.setOval(0, 0, view.width, view.height)
    }
}
