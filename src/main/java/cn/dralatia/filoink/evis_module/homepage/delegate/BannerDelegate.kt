/*
 * Renders banner rows in a SweetAdapter list: rows whose item is a State get the banner layout,
 * and its icon string is loaded into an ImageView with Glide.
 */
package cn.dralatia.filoink.evis_module.homepage.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R
import cn.dralatia.filoink.glide.easyLoad

import com.bumptech.glide.Glide

class BannerDelegate : BaseDelegate() {

    /**
     * Row model carrying the icon source that is passed to easyLoad.
     */
    class State(val icon: String) : ItemVO

    /**
     * Claims a position only when its item is a State.
     */
    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean {
        return items[position] is State
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.delegate_homepage_banner, parent, false)
    }

    override fun onBindHolder(
        items: List<ItemVO>, holder: SweetAdapter.VH, position: Int, payloads: List<Any>
    ) {
        holder.bind({ items[position] as State }) { data ->
            val image = holder.getView<ImageView>(cn.dralatia.gaoxin.R.id.iv_image)

            // Loads with a Glide instance tied to the row's context.
            easyLoad(Glide.with(holder.itemView.context), image, data.icon)
        }
    }
}
