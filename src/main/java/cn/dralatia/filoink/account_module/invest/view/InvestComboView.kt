/*
 * Shows the investment combos three to a row, each drawn by an InvestComboItemVIew built in code.
 * A tap is passed to one listener with the position and the VO. The caller then builds a new list
 * and hands it to setData, which redraws every card.
 */
package cn.dralatia.filoink.account_module.invest.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.dto.order.GoodsListItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.math.BigDecimal

/**
 * The combo cards in a grid. Selection is not kept here: each VO says whether it is the selected
 * one, and the caller sets a new list (one VO selected) after a click.
 */
class InvestComboView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * isSelect drives how the card is drawn; data is the goods item whose count and prices are
     * shown.
     */
    data class VO(val isSelect: Boolean, val data: GoodsListItem)

    interface OnSubItemClickListener {
        fun onClick(pos: Int, data: VO)
    }

    /**
     * Until a listener is set, taps are dropped.
     */
    private var onSubItemClick: OnSubItemClickListener? = null

    /**
     * The layout id 0 is never inflated, because onCreateDefViewHolder builds the item view in
     * code.
     */
    private val comboAdapter = object : BaseQuickAdapter<VO, BaseViewHolder>(0) {
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return BaseViewHolder(InvestComboItemVIew(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            })
        }

        // A missing price is shown as 0.
        override fun convert(holder: BaseViewHolder, item: VO) {
            (holder.itemView as InvestComboItemVIew).render(
                item.data.getNum,
                item.data.activityPrice ?: BigDecimal.ZERO,
                item.data.originalPrice ?: BigDecimal.ZERO,
                item.data.getSalePercentStr(),
                item.isSelect
            )
        }
    }

    init {
        View.inflate(context, R.layout.view_invest_combo, this)
        findViewById<RecyclerView>(R.id.combosRV).apply {
            // Three columns, so for example seven combos fill two full rows and leave one card on
            // the third.
            layoutManager = GridLayoutManager(context, 3)
            adapter = comboAdapter
        }
        // The position is the adapter position, so getItem returns the VO that was tapped.
        comboAdapter.setOnItemClickListener { _, _, position ->
            onSubItemClick?.onClick(position, comboAdapter.getItem(position))
        }
    }

    /**
     * Only one listener is kept; a new call replaces the old one.
     */
    fun setOnSubItemClick(listener: OnSubItemClickListener) {
        onSubItemClick = listener
    }

    fun setData(list: List<VO>) {
        // The whole list is replaced, so a selection change needs the full list again, not only
        // the changed item.
        comboAdapter.setList(list)
    }
}
