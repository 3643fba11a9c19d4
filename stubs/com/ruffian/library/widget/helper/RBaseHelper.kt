// Stand-in for RWidgetHelper's RBaseHelper (not served by any registry): draws the given background
// colours, border and corner radius per view state (normal, pressed, disabled, selected) as a
// GradientDrawable, or a StateListDrawable when a state has its own colour.
package com.ruffian.library.widget.helper

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View

open class RBaseHelper<T : View>(protected val view: T) {

    var backgroundColorNormal: Int = Color.TRANSPARENT
        set(value) { field = value; refresh() }
    /** null: the state draws as normal. */
    var backgroundColorPressed: Int? = null
        set(value) { field = value; refresh() }
    var backgroundColorUnable: Int? = null
        set(value) { field = value; refresh() }
    var backgroundColorSelected: Int? = null
        set(value) { field = value; refresh() }

    var borderWidthNormal: Int = 0
        set(value) { field = value; refresh() }
    var borderColorNormal: Int = Color.TRANSPARENT
        set(value) { field = value; refresh() }
    var borderColorPressed: Int? = null
        set(value) { field = value; refresh() }
    var borderColorUnable: Int? = null
        set(value) { field = value; refresh() }

    /** Corner radius in px. */
    var cornerRadius: Float = 0f
        set(value) { field = value; refresh() }

    // Chained setters, as the callers write them (helper.setBorderColorNormal(c)).
    fun setBorderColorNormal(color: Int): RBaseHelper<T> = apply { borderColorNormal = color }
    fun setBorderWidthNormal(width: Int): RBaseHelper<T> = apply { borderWidthNormal = width }
    fun setBackgroundColorNormal(color: Int): RBaseHelper<T> = apply { backgroundColorNormal = color }

    /** The view keeps its own (e.g. XML) background until a setter is first called. */
    protected open fun refresh() {
        view.background = buildBackground()
    }

    private fun buildBackground(): Drawable {
        val normal = shape(backgroundColorNormal, borderColorNormal)
        if (backgroundColorPressed == null && backgroundColorUnable == null &&
            backgroundColorSelected == null && borderColorPressed == null && borderColorUnable == null
        ) return normal
        return StateListDrawable().apply {
            // The first matching entry wins, so disabled comes before pressed and selected.
            if (backgroundColorUnable != null || borderColorUnable != null) addState(
                intArrayOf(-android.R.attr.state_enabled),
                shape(backgroundColorUnable ?: backgroundColorNormal, borderColorUnable ?: borderColorNormal)
            )
            if (backgroundColorPressed != null || borderColorPressed != null) addState(
                intArrayOf(android.R.attr.state_pressed),
                shape(backgroundColorPressed ?: backgroundColorNormal, borderColorPressed ?: borderColorNormal)
            )
            backgroundColorSelected?.let {
                addState(intArrayOf(android.R.attr.state_selected), shape(it, borderColorNormal))
            }
            addState(intArrayOf(), normal)
        }
    }

    private fun shape(fill: Int, border: Int) = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(fill)
        cornerRadius = this@RBaseHelper.cornerRadius
        if (borderWidthNormal > 0) setStroke(borderWidthNormal, border)
    }
}
