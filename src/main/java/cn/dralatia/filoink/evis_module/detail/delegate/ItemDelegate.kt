package cn.dralatia.filoink.evis_module.detail.delegate

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.dralatia.android.quuikit.iconfont.QuIconView
import cn.dralatia.android.quuikit.imageloader.GlideApp
import cn.dralatia.android.quuikit.imageview.QuRoundImageView
import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.Icons

class ItemDelegate(
    private val onItemClick: (State) -> Unit
) : BaseDelegate() {
    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean {
        return items[position] is State
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.evidence_detail_delegate_item, parent, false)
    }

    override fun onBindHolder(
        items: List<ItemVO>,
        holder: SweetAdapter.VH,
        position: Int,
        payloads: List<Any>
    ) {
        // Each bind sets every view from State, since recycled holders keep text, visibility and
        // listeners from the item they showed before.
        holder.bind({ items[position] as State }) { vh, data ->
            vh.setText(R.id.tv_title, data.title)

            // When imageUrl is null no load runs, so a recycled badge view keeps whatever image an
            // earlier item loaded into it.
            data.imageUrl?.let {
                GlideApp.with(holder.itemView.context).load(it).into(vh.getView(R.id.iv_badge) as QuRoundImageView)
            }

            vh.setText(R.id.tv_content, data.content)
            (vh.getView(R.id.icon_arrow) as QuIconView).icon(Icons.ARROW_RIGHT.copy(color = Color.parseColor("#cccccc")))

            // Arrow and divider visibility come from State flags; by default the arrow is hidden
            // and the divider shown.
            vh.ifShow(R.id.icon_arrow) { data.showArrow }
            vh.ifShow(R.id.divider) { data.showDivider }

            vh.containerView.setOnClickListener {
                onItemClick(data)
            }
        }
    }

    /**
     * Defaults let rows be built with only the fields they need; certUrl is carried for the click
     * callback and never drawn.
     */
    data class State(
        val title: String = "",
        val imageUrl: String? = null,
        val certUrl: String? = null,
        val content: CharSequence = "",
        val showArrow: Boolean = false,
        val showDivider: Boolean = true
    ) : ItemVO
}
