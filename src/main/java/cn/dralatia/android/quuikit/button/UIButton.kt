/*
 * Button whose background is built from XML attributes: fill color, corner radius and an optional
 * border. The constructor reads the styled attributes once into read-only fields, recycles the
 * array, then passes applyBackground a block that sets the fill, stroke and corner radius from
 * those fields.
 */
package cn.dralatia.android.quuikit.button

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

import cn.dralatia.android.quuikit.R
import cn.dralatia.android.quuikit.applyBackground
import cn.dralatia.android.quuikit.dp2px

class UIButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    private val color: ColorStateList?
    private val radius: Int
    private val borderWidth: Int
    private val borderColor: ColorStateList?

    init {
        context.obtainStyledAttributes(attrs, R.styleable.UIButton).run {
            color = getColorStateList(R.styleable.UIButton_qu_uikit_ui_button_color)
            radius = getDimensionPixelSize(
                R.styleable.UIButton_qu_uikit_ui_button_radius, context.dp2px(2))
            borderWidth = getDimensionPixelSize(
                R.styleable.UIButton_qu_uikit_ui_button_border_width, 0)
            borderColor = getColorStateList(R.styleable.UIButton_qu_uikit_ui_button_border_color)
            // The array can be recycled here because the fields already hold every value the
            // background block needs.
            recycle()
        }
        applyBackground {
            // Without a color attribute, this block sets no fill color.
            this@UIButton.color?.run { setColor(this) }
            // 仅在设置了边框宽度和边框颜色时绘制边框
            if (borderWidth != 0 && borderColor != null) {
                setStroke(borderWidth, borderColor)
            }
            setCornerRadius(radius.toFloat())
        }
    }

}
