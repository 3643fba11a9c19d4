/*
 * Shows an image clipped to the outline from CircleViewOutlineProvider, scaled with CENTER_CROP,
 * and loads it through QuImageLoader. The init block sets the outline, clipping and scale type
 * once, at construction. Each render call then builds a new loader that targets this view and
 * passes every option through unchanged.
 */
package cn.dralatia.android.quuikit.imageview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView

import cn.dralatia.android.quuikit.CircleViewOutlineProvider
import cn.dralatia.android.quuikit.imageloader.QuImageLoader

class QuCircleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        setOutlineProvider(CircleViewOutlineProvider())
        // Clipping to the outline is what makes the provider's shape visible on the drawn image;
        // without it the outline shapes only the shadow.
        setClipToOutline(true)
        setScaleType(ImageView.ScaleType.CENTER_CROP)
    }

    /**
     * @see QuImageLoader
     */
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
