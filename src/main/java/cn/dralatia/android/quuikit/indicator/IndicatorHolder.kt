/*
 * Wraps one item view and caches child lookups by id, so repeated setText or setImageResource
 * calls on the same holder search the view tree only once. The setters return the holder for
 * chaining.
 */
package cn.dralatia.android.quuikit.indicator

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes

class IndicatorHolder(val containerView: View) {
    private val views = SparseArray<View>()

    fun <T> bind(mapper: () -> T, binder: IndicatorHolder.(T) -> Unit) {
        this.binder(mapper.invoke())
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(id: Int): T {
        // The cast is unchecked, so asking for the wrong view type fails only where the result is
        // used.
        return (views.get(id) ?: containerView.findViewById<View>(id).also {
            views.put(id, it)
        }) as T
    }

    fun setText(id: Int, text: String): IndicatorHolder {
        getView<TextView>(id).text = text
        return this
    }

    fun setImageResource(id: Int, @DrawableRes resId: Int): IndicatorHolder {
        getView<ImageView>(id).setImageResource(resId)
        return this
    }
}
