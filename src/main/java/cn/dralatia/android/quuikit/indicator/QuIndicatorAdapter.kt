/*
 * Keeps the item list and a single BaseDelegate, and runs view creation, binding, paging progress
 * and selection through that delegate against the indicator's child at each index. A delegate must
 * be added before initialize or any other call, because each path reads bindMap.first(), which
 * throws on an empty list.
 */
package cn.dralatia.android.quuikit.indicator

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.dralatia.android.quuikit.QuUICachedAdapter

class QuIndicatorAdapter(
    private val indicator: QuIndicator,
    private var items: List<IndicatorVO>
) : QuUICachedAdapter<IndicatorVO>() {

    private val bindMap = mutableListOf<BaseDelegate>()
    val currentIndex = 0

    override fun onCreateView(parent: ViewGroup, position: Int): View {
        return bindMap.first().let {
            val inflater = LayoutInflater.from(parent.context)
            it.onCreateView(
                inflater, parent, items[position]
            ).also { view ->
                it.onCreateHolder(IndicatorHolder(view))
            }
        }
    }

    override fun onBindView(view: View, data: IndicatorVO) {
        bindMap.first().onBindHolder(IndicatorHolder(view), data)
    }

    override fun itemCount(): Int = items.size

    fun getItem(position: Int): IndicatorVO = items[position]

    fun add(delegate: BaseDelegate): QuIndicatorAdapter {
        if (bindMap.isNotEmpty()) {
            // A second add throws IllegalStateException.
            error("only support single delegate")
        }
        bindMap.add(delegate)
        return this
    }

    fun initialize() {
        indicator.setAdapter(this)
    }

    fun update(newItems: List<IndicatorVO>) {
        items = newItems
        super.notifyDataSetChanged()
    }

    fun onLeave(index: Int, percent: Float, leftToRight: Boolean) {
        val delegate = bindMap.first()
        val view = indicator.getChildAt(index)
        delegate.onLeave(index, view, percent, leftToRight)
    }

    fun onEnter(index: Int, percent: Float, leftToRight: Boolean) {
        val delegate = bindMap.first()
        val view = indicator.getChildAt(index)
        delegate.onEnter(index, view, percent, leftToRight)
    }

    fun setCurrentIndex(position: Int) {
        val delegate = bindMap.first()

        for (i in 0 until indicator.childCount) {
            val view = indicator.getChildAt(i)
            // Only the child at position is marked selected; with 3 children and position 5, all
            // three get false.
            val isSelected = i == position
            delegate.onSelected(view, isSelected)
        }
    }
}
