/*
 * List item for a blank spacer row with colors and margins; diffing compares by reference only, so
 * even an equal copy counts as a different item and is bound again.
 */
package cn.dralatia.filoink.baselib.components.space

import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import cn.dralatia.android.quuikit.sweetadapter.ItemVO

data class SpaceItemVO(
    @IntRange(from = 0) val height: Int,
    @ColorInt val bgColor: Int = 0,
    @ColorInt val dividerColor: Int = 0,
    val marginTop: Int = 0,
    val marginBottom: Int = 0,
    val marginStart: Int = 0,
    val marginEnd: Int = 0,
) : ItemVO {
    override fun areItemsTheSame(oldItem: ItemVO): Boolean {
        return this === oldItem
    }

    override fun areContentsTheSame(oldItem: ItemVO): Boolean {
        return this === oldItem
    }
}
