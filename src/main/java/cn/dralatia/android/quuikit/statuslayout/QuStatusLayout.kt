/*
 * Keeps one child view per adapter item: render trims or tops up the children to the item count,
 * then binds each child to the item at its index. The observer registered in setAdapter calls
 * render on every change notice, and removed children are passed to the adapter's cache.
 */
package cn.dralatia.android.quuikit.statuslayout

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class QuStatusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var adapter: StatusAdapter? = null
    private val observer = object : DataSetObserver() {
        override fun onChanged() = render()
    }

    fun render() {
        adapter?.let {
            val itemCount = it.itemCount()
            // 移除多余
            if (childCount > itemCount) {
                // Example: with 5 children and 2 items, this removes the last 3 children.
                detach(childCount - itemCount)
            } else {
                // 不足补充
                (childCount until itemCount)
                    .forEach { position -> addView(it.getView(this, position)) }
            }

            // Children are matched to items by index only.
            for (position in 0 until itemCount) {
                val child = getChildAt(position)
                val data = it.getItem(position)
                it.onBindView(child, data)
            }
        }
    }

    /**
     * Takes the observer off the old adapter before attaching it to the new one.
     */
    fun setAdapter(adapter: StatusAdapter) {
        this.adapter?.unregisterDataSetObserver(observer)
        this.adapter = adapter
        this.adapter?.registerDataSetObserver(observer)
        adapter.notifyDataSetChanged()
    }

    fun getAdapter(): StatusAdapter? {
        return this.adapter
    }

    private fun detach(count: Int) {
        var index = childCount
        var remaining = count
        while (index > 0 && remaining > 0) {
            val child = getChildAt(index - 1)
            adapter?.cache(child)
            removeView(child)
            index--
            remaining--
        }
    }

}
