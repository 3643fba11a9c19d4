/*
 * Shows a clickable category row for items that are TypeDelegate.State. On bind it fills in the
 * row title, an image resource looked up from the category and loaded with Glide, the category
 * title and a right-arrow icon. Clicks are throttled and passed to the onItemClick callback given
 * at construction, and the state's isEnabled flag controls whether the row responds.
 */
package cn.dralatia.filoink.evis_module.detail.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.dralatia.android.quuikit.iconfont.QuIconView
import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.extensions.throttleFirstClick
import cn.dralatia.filoink.glide.easyLoad
import com.bumptech.glide.Glide

class TypeDelegate(
    private val onItemClick: (State) -> Unit
) : BaseDelegate() {
    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean {
        return items[position] is TypeDelegate.State
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.evidence_detail_delegate_type, parent, false)

    override fun onBindHolder(
        items: List<ItemVO>,
        holder: SweetAdapter.VH,
        position: Int,
        payloads: List<Any>
    ) {
        holder.bind({ items[position] as State }) { data ->
            setText(R.id.tv_title, data.title)
            // The drawable is chosen from the category's inner type value, not from the State's
            // own title.
            val res = CategoryType.mapperRes(data.type.type)
            val imageView = holder.getView<ImageView>(R.id.iv_image)
            Glide.with(holder.itemView.context).easyLoad(imageView, res)
            setText(R.id.tv_type, data.type.title)
            getView<QuIconView>(R.id.icon_arrow)
                .icon(Icons.ARROW_RIGHT)

            // The listener is attached on every bind, so a click reports the State bound at this
            // moment.
            containerView.throttleFirstClick {
                onItemClick(data)
            }
            // A disabled View still receives touches, but Android does not run its click listener,
            // so onItemClick is skipped for that row.
            containerView.isEnabled = data.isEnabled
        }
    }

    /**
     * Only id-independent display fields are read when binding. Content, resources, thumbnail,
     * size and photoList just travel inside the State to onItemClick.
     */
    data class State(
        val id: String,
        val title: String,
        val type: CategoryType,
        val content: String? = null,
        val resources: String? = null,
        val thumbnail: String? = null,
        val size: String? = null,
        val isEnabled: Boolean = true,
        val photoList: List<String> = emptyList()
    ): ItemVO

}
