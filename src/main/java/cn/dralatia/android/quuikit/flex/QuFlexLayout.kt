/*
 * Wrapping FlexboxLayout whose children come from a FlexLayoutAdapter. Assigning adapter moves the
 * data observer to it and notifies, and every notification re-renders: the child count is trimmed
 * or grown to the item count, then every child is rebound. Spacing and divider color come from XML
 * attributes read once in init.
 */
package cn.dralatia.android.quuikit.flex

import android.content.Context
import android.database.DataSetObserver
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import cn.dralatia.android.quuikit.R
import com.google.android.flexbox.FlexboxLayout

class QuFlexLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    /**
     * Unregisters from the old adapter before registering on the new one, so a replaced adapter no
     * longer triggers renders; assigning null leaves the current children in place.
     */
    var adapter: FlexLayoutAdapter? = null
        set(value) {
            field?.unregisterDataSetObserver(dataObserver)
            field = value
            value?.registerDataSetObserver(dataObserver)
            field?.notifyDataSetChanged()
        }

    private val dataObserver = object : DataSetObserver() {
        override fun onChanged() {
            render()
        }
    }

    private val horSpace: Int
    private val verSpace: Int
    private val color: Int

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.QuFlexLayout)
        horSpace =
            typedArray.getDimensionPixelSize(
                R.styleable.QuFlexLayout_qu_uikit_flex_layout_hor_spacing,
                0
            )
        verSpace =
            typedArray.getDimensionPixelSize(
                R.styleable.QuFlexLayout_qu_uikit_flex_layout_ver_spacing,
                0
            )
        color = typedArray.getColor(R.styleable.QuFlexLayout_qu_uikit_flex_layout_color, 0)
        typedArray.recycle()

        flexDirection = 0 // row
        flexWrap = 1 // wrap
        alignContent = 0 // flex start
        justifyContent = 0 // flex start
        setShowDivider(2) // divider between items
        // Flexbox draws this drawable between items and between lines, so its width sets the
        // horizontal gaps and its height the vertical gaps; the default color 0 is transparent.
        _setDividerDrawable { d ->
            d.setSize(horSpace, verSpace)
            d.setColor(color)
        }
    }

    private fun render() {
        // Runs only through the observer, which is registered only on a non-null adapter.
        val adapter = adapter ?: error("item count can't be null")
        val expectedCount = adapter.itemCount()

        // Example: with 5 children and 3 items, the last 2 are detached; with 2 children and 4
        // items, 2 views are appended.
        if (childCount > expectedCount) {
            detach(childCount - expectedCount)
        } else {
            for (i in 0 until expectedCount - childCount) {
                addView(adapter.getView(this, i))
            }
        }

        for (i in 0 until expectedCount) {
            val view = getChildAt(i)
            adapter.onBindView(view, adapter.getItem(i))
        }

        invalidate()
        requestLayout()
    }

    private fun detach(count: Int) {
        var i = childCount
        var remaining = count
        while (i > 0 && remaining > 0) {
            val view = getChildAt(i - 1)
            // Removes children from the end, handing each view to the adapter's cache before
            // removing it.
            adapter?.cache(view)
            removeView(view)
            i--
            remaining--
        }
    }

    private fun _setDividerDrawable(block: (GradientDrawable) -> Unit) {
        val d = GradientDrawable()
        block(d)
        setDividerDrawable(d)
    }

}
