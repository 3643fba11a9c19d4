/*
 * Multi-provider adapter whose view type for each row is the itemType of the entity at that
 * position.
 */
package cn.dralatia.filoink.widget.recyclerview

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

class BaseCymAdapter : BaseProviderMultiAdapter<MultiItemEntity>() {
    override fun getItemType(data: List<MultiItemEntity>, position: Int): Int = data[position].itemType
}
