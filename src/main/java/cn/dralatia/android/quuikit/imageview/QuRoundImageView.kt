/*
 * Sets up an image view like the circular one, but with a RoundViewOutlineProvider built from
 * context.dp2px(2), so that value decides the clipped shape. Construction sets the outline,
 * clipping and CENTER_CROP once. Each render call creates a fresh QuImageLoader with this view as
 * its target and forwards the url and options.
 */
package cn.dralatia.android.quuikit.imageview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView

import cn.dralatia.android.quuikit.RoundViewOutlineProvider
import cn.dralatia.android.quuikit.dp2px
import cn.dralatia.android.quuikit.imageloader.QuImageLoader

class QuRoundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        // The provider gets its value once here, so later configuration changes do not update the
        // shape.
        setOutlineProvider(RoundViewOutlineProvider(context.dp2px(2)))
        setClipToOutline(true)
        setScaleType(ImageView.ScaleType.CENTER_CROP)
    }

    fun render(
        url: CharSequence,
        @DrawableRes fallback: Int? = null,
        @DrawableRes placeholder: Int? = null,
        @DrawableRes error: Int? = null,
        dontAnimate: Boolean = false,
        dontTransform: Boolean = false
    ) {
        context.let {
            QuImageLoader.Builder(it)
                .setTarget(this)
                .setFallback(fallback)
                .setPlaceholder(placeholder)
                .setError(error)
                .dontAnimate(dontAnimate)
                .dontTransform(dontTransform)
                .create()
                .load(url)
        }
    }
}
