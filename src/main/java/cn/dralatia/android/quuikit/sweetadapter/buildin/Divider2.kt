/*
 * Supplies a list delegate for a configurable divider: a colored rect view whose height and four
 * margins come from each Divider2.State. Each bind replaces the rect's layout params and can also
 * paint the whole row's background.
 */
package cn.dralatia.android.quuikit.sweetadapter.buildin

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import cn.dralatia.android.quuikit.R
import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter

class Divider2 : BaseDelegate() {

    data class State(
            @ColorInt
            val color: Int = Color.parseColor("#DADDE1"),

            val dividerHeight: Int = 0,
            val marginStart: Int = 0,
            val marginEnd: Int = 0,
            val marginTop: Int = 0,
            val marginBottom: Int = 0,

            @ColorInt
            val bgColor: Int? = null
    ) : ItemVO {

        override fun areItemsTheSame(oldItem: ItemVO): Boolean {
            // Equality covers every field, so changing any size, margin or color makes it a
            // different item.
            return this == oldItem
        }

        override fun areContentsTheSame(oldItem: ItemVO): Boolean {
            return this == oldItem
        }
    }

    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean {
        return items[position] is State
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.delegate_divider2, parent, false)
    }

    override fun onBindHolder(items: List<ItemVO>, holder: SweetAdapter.VH, position: Int, payloads: List<Any>) {
        // This cast throws ClassCastException for any item that isForViewType would reject.
        val data = items[position] as State
        holder.getView<View>(R.id.rect).apply {
            setBackgroundColor(data.color)
            // Sizes go straight into the layout params as pixels, so dividerHeight 2 with
            // marginStart 16 gives a 2px line inset 16px from the start. The rect's parent must
            // accept FrameLayout params.
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, data.dividerHeight).apply {
                marginStart = data.marginStart
                marginEnd = data.marginEnd
                topMargin = data.marginTop
                bottomMargin = data.marginBottom
            }
        }
        // When bgColor is null, the row background is left untouched and keeps whatever it had
        // before.
        data.bgColor?.let {
            holder.itemView.setBackgroundColor(it)
        }
    }
}
