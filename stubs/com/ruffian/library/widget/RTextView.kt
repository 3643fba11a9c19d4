// Stand-in for RWidgetHelper's RTextView (not served by any registry): a TextView whose helper draws
// the given colours, corners and states (set from code; no XML attributes).
package com.ruffian.library.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ruffian.library.widget.helper.RTextViewHelper

open class RTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    val helper = RTextViewHelper(this)
}
