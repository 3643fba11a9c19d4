/*
 * Binds the profile header row with the user's avatar and name, and sends taps on it to the
 * "user_centre" route. The init block registers the container so the base binder passes its taps
 * to onChildQuickClick. That method builds the route through Router and launches it from the held
 * fragment. convert then fills the views from State.
 */
package cn.dralatia.filoink.account_module.profile.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.widgets.AuthView
import cn.dralatia.filoink.baselib.listview.BaseQuickClickBinder
import cn.dralatia.filoink.bizView.AvatarView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralatia.res_lib.CommonRes

import java.math.BigDecimal

class UserInfoDelegate(private val frag: Fragment) :
        BaseQuickClickBinder<UserInfoDelegate.State, BaseViewHolder>() {

    init {
        addChildClickViewIds(R.id.userInfoContainer)
    }

    override fun onChildQuickClick(holder: BaseViewHolder, view: View, data: State, position: Int) {
        super.onChildQuickClick(holder, view, data, position)
        when (view.id) {
            R.id.userInfoContainer -> {
                Router.getInstance().build("user_centre").go(frag)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, data: State) {
        val skinRes = CommonRes.getRes()
        // Fall back to the skin's default head picture when the user has no avatar
        val avatarUrl = skinRes?.skinCommonModel?.headPic ?: ""
        // Because of isNotBlank, an imageUrl of only whitespace also takes the fallback. When the
        // skin resources or their head picture are null, the safe-call chain passes an empty
        // string to setAvatar.
        holder.getView<AvatarView>(cn.dralatia.gaoxin.R.id.avatarView).setAvatar(if (data.imageUrl.isNotBlank()) data.imageUrl else avatarUrl)
        holder.setText(cn.dralatia.gaoxin.R.id.tv_title, data.userName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.delegate_profile_userinfo, parent, false))
    }

    data class State(
        val imageUrl: String,
        val userName: String,
        val coinNum: BigDecimal?,
        val authState: AuthView.State
    ) : ItemVO {
        /**
         * Both checks use full data-class equality, so a change in coinNum or authState also marks
         * the row as changed.
         */
        override fun areItemsTheSame(oldItem: ItemVO): Boolean = this == oldItem

        override fun areContentsTheSame(oldItem: ItemVO): Boolean = this == oldItem
    }
}
