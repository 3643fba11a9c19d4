package cn.dralatia.filoink.extensions

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

/**
 * The receiver is a color resource id, resolved against the application context, so the activity
 * theme is not applied.
 */
@ColorInt
fun Int.res2ColorInt(): Int {
    return ContextCompat.getColor(Utils.getApp(), this)
}

/**
 * The same, called with the color resource id as argument.
 */
@ColorInt
@JvmName("res2ColorIntOf")
fun res2ColorInt(id: Int): Int = id.res2ColorInt()
