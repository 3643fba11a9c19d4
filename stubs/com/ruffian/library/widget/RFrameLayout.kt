// Stand-in for RWidgetHelper's RFrameLayout (not served by any registry): a FrameLayout whose helper
// draws the given background colours, border, corners and states (set from code; no XML attributes).
package com.ruffian.library.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ruffian.library.widget.helper.RBaseHelper

open class RFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val helper = RBaseHelper<FrameLayout>(this)
}
