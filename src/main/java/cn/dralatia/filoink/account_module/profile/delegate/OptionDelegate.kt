/*
 * Binds a profile option row with an icon and title, and routes on click. Rows tagged "H5" open a
 * web page whose address is built from the configured pc site. Every other row goes to its path
 * through Router, from the given fragment.
 */
package cn.dralatia.filoink.account_module.profile.delegate

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.listview.BaseQuickClickBinder
import cn.dralatia.filoink.h5.SimpleH5WebActivity

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralatia.res_lib.CommonRes

class OptionDelegate(private val frag: Fragment) : BaseQuickClickBinder<OptionDelegate.State, BaseViewHolder>() {

    override fun onQuickClick(holder: BaseViewHolder, view: View, data: State, position: Int) {
        super.onQuickClick(holder, view, data, position)
        // The tag comparison is exact, so a null or differently cased tag takes the Router branch.
        if (data.tag == "H5") {
            // A missing resource, model or pcSite gives an empty string, which becomes
            // "/document".
            var pcSite = CommonRes.getRes()?.skinMobileModel?.pcSite ?: ""
            Log.d("register", "pcsite $pcSite")
            // Exactly one slash joins the parts: both "site" and "site/" become "site/document".
            pcSite = if (pcSite.endsWith("/")) {
                "${pcSite}document"
            } else {
                "$pcSite/document"
            }
            // The row title becomes the page title, and path is not used in this branch.
            SimpleH5WebActivity.route(data.title, pcSite).go(frag)
        } else {
            Router.getInstance().build(data.path).go(frag)
        }
    }

    override fun convert(holder: BaseViewHolder, data: State) {
        holder.setImageResource(R.id.iv_icon, data.icon)
        holder.setText(cn.dralatia.gaoxin.R.id.tv_title, data.title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.delegate_profile_option, parent, false)
        return BaseViewHolder(view)
    }

    /**
     * Both diff checks use data-class equality over all four fields, tag included.
     */
    data class State(
        val icon: Int,
        val title: String,
        val path: String,
        val tag: String? = null
    ) : ItemVO {
        override fun areItemsTheSame(oldItem: ItemVO): Boolean = this == oldItem
        override fun areContentsTheSame(oldItem: ItemVO): Boolean = this == oldItem
    }
}
