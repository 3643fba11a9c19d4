/*
 * Indicator delegate that inflates an icon view, binds a State's icon into it, and sets the view's
 * alpha between 0.3 and 1 as positions are left, entered or selected.
 */
package cn.dralatia.android.quuikit.indicator.buildin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.dralatia.android.quuikit.R
import cn.dralatia.android.quuikit.indicator.BaseDelegate
import cn.dralatia.android.quuikit.indicator.IndicatorHolder
import cn.dralatia.android.quuikit.indicator.IndicatorVO

class Triangle : BaseDelegate() {
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup, item: IndicatorVO): View {
        return inflater.inflate(R.layout.indicator_triangle, parent, false)
    }

    override fun onBindHolder(holder: IndicatorHolder, data: IndicatorVO) {
        holder.bind({ data as State }) { item: State ->
            setImageResource(R.id.iv_icon, item.icon)
        }
    }

    override fun onLeave(index: Int, view: View, percent: Float, leftToRight: Boolean) {
        // Linear map from percent to alpha: percent 0 gives 1 and percent 1 gives 0.3.
        view.alpha = percent * -.7f + 1f
    }

    override fun onEnter(index: Int, view: View, percent: Float, leftToRight: Boolean) {
        // Mirror of onLeave: percent 0 gives 0.3 and percent 1 gives 1.
        view.alpha = percent * .7f + .3f
    }

    override fun onSelected(view: View, isSelected: Boolean) {
        view.alpha = if (isSelected) 1f else .3f
    }

    data class State(val icon: Int) : IndicatorVO
}
