// Stand-in for RWidgetHelper's RLinearLayout (not served by any registry): a LinearLayout whose helper
// draws the given background colours, border, corners and states (set from code; no XML attributes).
package com.ruffian.library.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.ruffian.library.widget.helper.RBaseHelper

open class RLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val helper = RBaseHelper<LinearLayout>(this)
}
