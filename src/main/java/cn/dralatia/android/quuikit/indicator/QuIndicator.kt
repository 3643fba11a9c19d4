/*
 * Lays out one child per adapter item in a horizontal row and keeps the children in step with the
 * data. setAdapter registers a DataSetObserver, so every data change runs render. render removes
 * or adds children until their count equals itemCount, then rebinds all of them. Removed children
 * go to the adapter's cache before they are removed.
 */
package cn.dralatia.android.quuikit.indicator

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Horizontal row of indicator items, created and bound by a [QuIndicatorAdapter].
 */
class QuIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var currentAdapter: QuIndicatorAdapter? = null
    val adapter: QuIndicatorAdapter?
        get() = currentAdapter

    private val observer = object : DataSetObserver() {
        override fun onChanged() {
            render()
        }
    }

    init {
        setOrientation(HORIZONTAL)
        setShowDividers(SHOW_DIVIDER_MIDDLE)
        // A transparent 3x3 drawable shown only between children acts as a fixed 3-pixel gap.
        _setDividerDrawable {
            it.setSize(3, 3)
            it.setColor(Color.TRANSPARENT)
        }
    }

    private fun render() {
        adapter?.apply {
            val size = itemCount()
            // For example, 5 children and 3 items detach the last 2, while 2 children and 4 items
            // add 2 new views.
            if (childCount > size) {
                detach(childCount - size)
            } else {
                repeat(size - childCount) {
                    addView(getView(this@QuIndicator, it))
                }
            }
            for (index in 0 until itemCount()) {
                getItem(index).also { item ->
                    onBindView(getChildAt(index), item)
                }
            }
        }
    }

    private fun detach(num: Int) {
        var index = childCount
        var remaining = num

        while (index > 0 && remaining > 0) {
            getChildAt(index - 1).also {
                adapter?.cache(it)
                removeView(it)
            }
            index--
            remaining--
        }
    }

    fun setAdapter(adapter: QuIndicatorAdapter) {
        // Unregistering first stops a previous adapter's changes from re-rendering this row.
        this.adapter?.unregisterDataSetObserver(observer)
        this.currentAdapter = adapter
        adapter.registerDataSetObserver(observer)
        adapter.notifyDataSetChanged()
    }

    private fun _setDividerDrawable(block: (GradientDrawable) -> Unit) {
        val drawable = GradientDrawable()
        block(drawable)
        setDividerDrawable(drawable)
    }
}
