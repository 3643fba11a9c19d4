// Stand-in for RWidgetHelper's RTextViewHelper (not served by any registry): the background states
// of RBaseHelper plus the text colour per state (normal, pressed, disabled) as a ColorStateList.
package com.ruffian.library.widget.helper

import android.content.res.ColorStateList
import android.widget.TextView

class RTextViewHelper(view: TextView) : RBaseHelper<TextView>(view) {

    var textColorNormal: Int = view.currentTextColor
        set(value) { field = value; refreshText() }
    var textColorPressed: Int? = null
        set(value) { field = value; refreshText() }
    var textColorUnable: Int? = null
        set(value) { field = value; refreshText() }

    private fun refreshText() {
        val states = ArrayList<IntArray>()
        val colors = ArrayList<Int>()
        textColorUnable?.let { states.add(intArrayOf(-android.R.attr.state_enabled)); colors.add(it) }
        textColorPressed?.let { states.add(intArrayOf(android.R.attr.state_pressed)); colors.add(it) }
        states.add(intArrayOf()); colors.add(textColorNormal)
        view.setTextColor(ColorStateList(states.toTypedArray(), colors.toIntArray()))
    }
}
