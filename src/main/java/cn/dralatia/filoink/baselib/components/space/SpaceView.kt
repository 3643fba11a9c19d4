/*
 * A frame that inflates a divider layout and styles it, with its own background filling around the
 * inner divider. The divider's color, height and margins come either from a SpaceItemVO or from
 * raw arguments, and both paths build full-width params through getFrameLayoutParams. If init does
 * not find vDivider, the null-safe calls skip every divider update.
 */
package cn.dralatia.filoink.baselib.components.space

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import cn.dralatia.filoink.baselib.R

class SpaceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mDivider: View? = null

    init {
        // Passing this as root attaches the inflated layout as a child, so the findViewById on the
        // next line can locate vDivider.
        inflate(context, R.layout.view_common_divider, this)
        mDivider = findViewById(R.id.vDivider)
    }

    fun setDividerColor(item: SpaceItemVO) {
        setBackgroundColor(item.bgColor)
        mDivider?.setBackgroundColor(item.dividerColor)
        // Inside run, names resolve against item before this view's own members such as height.
        mDivider?.layoutParams = item.run {
            getFrameLayoutParams(
                width = ViewGroup.LayoutParams.MATCH_PARENT,
                height = height,
                marginStart = marginStart,
                marginEnd = marginEnd,
                marginTop = marginTop,
                marginBottom = marginBottom
            )
        }
    }

    /**
     * The margin arguments come in start, top, end, bottom order, so ms=8, mt=4, me=8, mb=4 gives
     * 8 start, 4 top, 8 end and 4 bottom.
     */
    fun render(
        bgColor: Int, dividerColor: Int, height: Int, ms: Int, mt: Int, me: Int, mb: Int
    ) {
        setBackgroundColor(bgColor)
        mDivider?.setBackgroundColor(dividerColor)
        mDivider?.layoutParams = getFrameLayoutParams(
            width = ViewGroup.LayoutParams.MATCH_PARENT,
            height = height,
            marginStart = ms,
            marginEnd = me,
            marginTop = mt,
            marginBottom = mb
        )
    }

    /**
     * 生成带外边距的 FrameLayout 布局参数
     */
    private fun getFrameLayoutParams(
        width: Int,
        height: Int,
        marginStart: Int = 0,
        marginEnd: Int = 0,
        marginTop: Int = 0,
        marginBottom: Int = 0
    ): FrameLayout.LayoutParams {
        val lp = FrameLayout.LayoutParams(
            when (width) {
                // Every branch yields width unchanged.
                ViewGroup.LayoutParams.MATCH_PARENT -> ViewGroup.LayoutParams.MATCH_PARENT
                ViewGroup.LayoutParams.WRAP_CONTENT -> ViewGroup.LayoutParams.WRAP_CONTENT
                else -> width
            },
            height
        )
        lp.topMargin = marginTop
        // Start and end values go into leftMargin and rightMargin, which are absolute sides.
        lp.leftMargin = marginStart
        lp.rightMargin = marginEnd
        lp.bottomMargin = marginBottom
        return lp
    }

}
