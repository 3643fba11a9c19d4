/*
 * Text view whose Roboto call loads Roboto_Medium.ttf from the app assets through TypefaceLoader
 * and applies it as the typeface.
 */
package cn.dralatia.filoink.textview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import cn.dralatia.android.quuikit.iconfont.TypefaceLoader

class TypefaceTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * Returns this same view, so the call can be chained.
     */
    fun Roboto(): TextView = this.apply {
        typeface = TypefaceLoader.instance(context.assets)
            .getTypeface("Roboto_Medium.ttf")
    }

}
