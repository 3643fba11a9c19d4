/*
 * Binds spacer rows in an adapter: each holder wraps a newly created SpaceView, and convert passes
 * an Item's colors, height and margins to that view's render call.
 */
package cn.dralatia.filoink.baselib.components.space

import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SpaceProvider : BaseItemBinder<SpaceProvider.Item, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val spaceView = SpaceView(parent.context)
        return BaseViewHolder(spaceView)
    }

    /**
     * The cast holds because onCreateViewHolder here always builds a SpaceView; arguments go as
     * color, divider, height, then start, top, end, bottom, which differs from the field order.
     */
    override fun convert(holder: BaseViewHolder, data: Item) {
        (holder.itemView as SpaceView).render(
            data.bgColor, data.dividerColor, data.height, data.marginStart, data.marginTop, data.marginEnd, data.marginBottom
        )
    }

    data class Item(
        @ColorInt val bgColor: Int = 0,
        @ColorInt val dividerColor: Int = 0,
        @IntRange(from = 0) val height: Int,
        val marginTop: Int = 0,
        val marginBottom: Int = 0,
        val marginStart: Int = 0,
        val marginEnd: Int = 0
    ) : ItemVO
}
