/*
 * Binds ItemDelegate.State rows in a SweetAdapter list. Each row gets a title, an optional badge
 * image loaded with Glide, a hint text, an optional right arrow and divider, and a row-wide click
 * that passes the State back. Two top-level extension properties build coloured rich text for
 * these rows. One maps an Int status to a labelled span, and the other turns a nullable price into
 * a currency span.
 */
package cn.dralatia.filoink.evis_module.detail.delegate

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.dralatia.android.quuikit.iconfont.QuIconView
import cn.dralatia.android.quuikit.imageloader.GlideApp
import cn.dralatia.android.quuikit.imageview.QuRoundImageView
import cn.dralatia.android.quuikit.richtxt.QuSpan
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
        holder.bind({ items[position] as State }) { data ->
            setText(R.id.tv_title, data.title)

            // When imageUrl is null no load runs, so the badge view is cleared of any image an
            // earlier item loaded into it.
            val badge = getView(R.id.iv_badge) as QuRoundImageView
            val url = data.imageUrl
            if (url != null) {
                GlideApp.with(holder.itemView.context).load(url).into(badge)
            } else {
                GlideApp.with(holder.itemView.context).clear(badge)
                badge.setImageDrawable(null)
            }

            setText(R.id.tv_content, data.copyHint)
            (getView(R.id.icon_arrow) as QuIconView).icon(Icons.ARROW_RIGHT.copy(color = Color.parseColor("#cccccc")))

            // Both flags are set on every bind, so a recycled row does not keep the arrow or
            // divider state of the item it showed before.
            ifShow(R.id.icon_arrow) { data.toDetail }
            ifShow(R.id.divider) { data.showDivider }

            // The listener covers the whole row, not just the arrow, so rows with toDetail false
            // still call onItemClick.
            containerView.setOnClickListener {
                onItemClick(data)
            }
        }
    }

    /**
     * Defaults let rows be built with only the fields they need; copyValue is carried for the click
     * callback and never drawn.
     */
    data class State(
        val title: String = "",
        val imageUrl: String? = null,
        val copyValue: String? = null,
        val copyHint: CharSequence = "",
        val toDetail: Boolean = false,
        val showDivider: Boolean = true
    ) : ItemVO
}

/**
 * Only 1, 2 and 3 are mapped, each to its own fixed label and colour. Any other value throws
 * IllegalStateException from error(), so callers must pass one of these statuses.
 */
val Int.span: CharSequence
    get() = when (this){
        1 -> QuSpan.Builder()
            .append("取证中")
            .setColor(Color.parseColor("#FDA72E")).create().richTxt()
        2 -> QuSpan.Builder()
            .append("取证成功")
            .setColor(Color.parseColor("#16BB83")).create().richTxt()
        3 -> QuSpan.Builder()
            .append("取证失败")
            .setColor(Color.parseColor("#FF3B30")).create().richTxt()
        else -> error("unknown status: $this")
    }

/**
 * A non-null value is used unchanged after a currency sign, so "12.5" becomes ￥12.5 in the same
 * colour as status 1. Null gives the plain uncoloured "---" text instead.
 */
val String?.span: CharSequence
    get() = this?.let { price ->
        QuSpan.Builder()
            .append("￥$price")
            .setColor(Color.parseColor("#FDA72E")).create().richTxt()
    }?: "---"
