/*
 * FrameLayout that, when its width is bounded, measures its height with the width's size and mode,
 * so it comes out square. With an unspecified width, it keeps the height spec the parent asked
 * for.
 */
package cn.dralatia.filoink.widget.squareview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

open class SquareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // When the width is bounded, the height is measured with the width's spec
        when (widthMode) {
            // Example: width EXACTLY 300px gives height EXACTLY 300px whatever height was
            // requested, and width AT_MOST 300px caps the height at 300px too.
            MeasureSpec.EXACTLY,MeasureSpec.AT_MOST -> {
                super.onMeasure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(widthSize, widthMode)
                )
            }
            else -> {
                // An UNSPECIFIED width leaves the parent's height spec untouched, so squareness is
                // not enforced here.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }
}
