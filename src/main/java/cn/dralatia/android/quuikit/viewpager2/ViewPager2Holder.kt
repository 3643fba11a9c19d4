/*
 * Wraps a RecyclerView item view for a ViewPager2 adapter and caches child views by id, so
 * repeated setters skip findViewById. Each setter returns the holder so calls can be chained, and
 * bind runs a receiver lambda on this holder with the value that mapper produces.
 */
package cn.dralatia.android.quuikit.viewpager2

import android.content.res.Resources
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import cn.dralatia.android.quuikit.dp2px

class ViewPager2Holder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
    /**
     * Filled lazily by getView and keyed by view id.
     */
    private val views = SparseArray<View>()
    val Number.dp: Int
        get() = containerView.context.dp2px (this.toInt())

    val resources: Resources
        get() = containerView.resources

    fun <T : View> getView(id: Int): T {
        var view = views[id]
        // On a cache miss, findViewById runs and its result is stored. A null result is looked up
        // again on the next call.
        if (view == null) {
            view = containerView.findViewById(id)
            views.put(id, view)
        }
        return view as T
    }

    fun <T> bind(mapper: () -> T, binder: ViewPager2Holder.(T) -> Unit) {
        binder.invoke(this, mapper())
    }

    fun setText(id: Int, text: CharSequence): ViewPager2Holder {
        getView<TextView>(id).text = text
        return this
    }

    fun setImageResource(id: Int, resId: Int): ViewPager2Holder {
        getView<ImageView>(id).setImageResource(resId)
        return this
    }

    fun layoutParams(action: RecyclerView.LayoutParams.() -> Unit): ViewPager2Holder {
        // The cast throws if the item view's layout params are null or are not
        // RecyclerView.LayoutParams.
        action(containerView.layoutParams as RecyclerView.LayoutParams)

        return this
    }

    inline fun ifShow(id: Int, predicate: () -> Boolean): ViewPager2Holder {
        // A true predicate makes the view VISIBLE, and a false one makes it GONE.
        getView<View>(id).isVisible = predicate()

        return this
    }
}
