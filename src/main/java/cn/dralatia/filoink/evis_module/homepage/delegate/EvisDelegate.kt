/*
 * Renders a homepage section made of a title and a two-column grid of tappable entries, as a
 * delegate for a multi-type list adapter. The outer delegate handles State items. For each created
 * holder it builds a nested grid list served by SubItemDelegate. On every bind it sets the section
 * title and pushes the State's items into that grid. SubItemDelegate draws each SubItemState with
 * its title, an image loaded with Glide tied to the fragment, and divider visibility, and passes
 * taps to the onItemClick callback.
 */
package cn.dralatia.filoink.evis_module.homepage.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.android.quuikit.sweetadapter.bind
import cn.dralatia.android.quuikit.sweetadapter.update
import cn.dralatia.filoink.R
import cn.dralatia.filoink.extensions.throttleFirstClick
import cn.dralatia.filoink.glide.easyLoad

import com.blankj.utilcode.util.ColorUtils
import com.bumptech.glide.Glide

class EvisDelegate(
    private val frag: Fragment,
    private val onItemClick: (SubItemState) -> Unit
) : BaseDelegate() {

    data class State(val title: String, val items: List<SubItemState>) : ItemVO {

    }

    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean {
        return items[position] is State
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(
            R.layout.delegate_homepage_evis,
            parent,
            false
        )
    }

    /**
     * The nested grid and its delegate are set up once, when the holder is created, so
     * onBindHolder only has to supply new data through update.
     */
    override fun onCreateHolder(holder: SweetAdapter.VH, items: List<ItemVO>) {
        holder.itemView.context.run {
            holder.getView<RecyclerView>(R.id.subLists)
                .bind(GridLayoutManager(this, 2))
                .add(SubItemDelegate())
                .initialize()
        }
    }

    /**
     * The cast to State relies on isForViewType having routed only State items to this delegate.
     */
    override fun onBindHolder(items: List<ItemVO>, holder: SweetAdapter.VH, position: Int, payloads: List<Any>) {
        holder.bind({ items[position] as State }) { data ->
            setText(cn.dralatia.gaoxin.R.id.tv_title, data.title)
            getView<RecyclerView>(R.id.subLists).update(data.items)
        }
        // The background is the main color at 10% alpha (0.1f). It is reapplied on every bind even
        // though it never depends on the data.
        holder.getView<View>(R.id.rect).setBackgroundColor(
            ColorUtils.setAlphaComponent(ColorUtils.getColor(R.color.mainColor), 0.1f)
        )
    }

    /**
     * Declared inner so it can reach the enclosing delegate's frag and onItemClick.
     */
    inner class SubItemDelegate : BaseDelegate() {
        override fun isForViewType(items: List<ItemVO>, position: Int): Boolean {
            return items[position] is SubItemState
        }

        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
            return inflater.inflate(R.layout.delegate_homepage_evis_item, parent, false)
        }

        override fun onBindHolder(items: List<ItemVO>, holder: SweetAdapter.VH, position: Int, payloads: List<Any>) {
            val iv = holder.getView<ImageView>(cn.dralatia.gaoxin.R.id.iv_image)
            // The click handler captures the bound item, so a tap reports the entry currently
            // bound to this cell.
            holder.bind({ items[position] as SubItemState }) { item ->
                setText(cn.dralatia.gaoxin.R.id.tv_title, item.title)
                Glide.with(frag).easyLoad(iv, item.icon)
                containerView.throttleFirstClick {
                    onItemClick(item)
                }
                // Divider visibility follows the item's flags, which default to false in
                // SubItemState.
                ifShow(R.id.rightDivider) { item.showRightDivider }
                ifShow(R.id.bottomDivider) { item.showBottomDivider }
            }
        }
    }

    /**
     * This delegate reads only title, icon and the divider flags. path and type travel along to
     * whoever receives onItemClick.
     */
    data class SubItemState(
        val title: String,
        val icon: String,
        val path: String,
        val type: Int,
        val showBottomDivider: Boolean = false,
        val showRightDivider: Boolean = false
    ) : ItemVO
}
