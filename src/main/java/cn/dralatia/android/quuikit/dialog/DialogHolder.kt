/*
 * Wraps a dialog's root view and offers id-based helpers to set text, images and visibility. Each
 * findViewById result is cached in a SparseArray, so later calls for the same id skip the search.
 */
package cn.dralatia.android.quuikit.dialog

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class DialogHolder(val containerView: View) {

    private val viewArray = SparseArray<View>()

    // Looks the view up once and caches it by id.
    @Suppress("UNCHECKED_CAST")
    fun <T> getView(id: Int): T {
        // A null lookup result is stored as null, so an id that is not found is searched again on
        // every call.
        if (viewArray.get(id) == null) {
            viewArray.put(id, containerView.findViewById<View>(id))
        }
        // The cast is unchecked, so a wrong T fails only where the caller uses the value.
        return viewArray.get(id) as T
    }

    fun setText(id: Int, text: CharSequence?) {
        getView<TextView>(id).text = text
    }

    fun setImageResource(id: Int, resId: Int) {
        getView<ImageView>(id).setImageResource(resId)
    }

    /**
     * The predicate runs once, now; false uses GONE, so the view also gives up its layout space.
     */
    fun visible(id: Int, predicate: () -> Boolean) {
        val view = getView<View>(id)
        view.visibility = if (predicate()) View.VISIBLE else View.GONE
    }

    fun context(): Context {
        return containerView.context
    }

}
