/*
 * Text view that draws icon-font glyphs. The shared TypefaceLoader supplies the font once, at
 * construction, and icon or iconNull then set the glyph text and its color.
 */
package cn.dralatia.android.quuikit.iconfont

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import cn.dralatia.android.quuikit.iconfont.IIconView.IconData

class QuIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr), IIconView {

    init {
        val loader = TypefaceLoader.instance(context.assets)
        typeface = loader.getTypeface("app_icons.ttf")
    }

    override fun icon(iconData: IconData) {
        text = iconData.code
        setTextColor(iconData.color)
    }

    /**
     * A null argument clears the text but keeps the previous color.
     */
    fun iconNull(iconData: IconData?) {
        text = iconData?.code.orEmpty()
        iconData?.let {
            setTextColor(it.color)
        }
    }
}
