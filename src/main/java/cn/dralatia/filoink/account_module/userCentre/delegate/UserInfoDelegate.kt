/*
 * Binds the profile header row with the avatar image and the user name, each with its own click
 * callback. onBindHolder reads the State once, loads the avatar from its url or the skin default,
 * and routes throttled taps on the avatar and on the edit-name button to the matching callback
 * with that same State.
 */
package cn.dralatia.filoink.account_module.userCentre.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R
import cn.dralatia.filoink.bizView.AvatarView
import cn.dralatia.filoink.extensions.throttleFirstClick

import com.dralatia.res_lib.CommonRes

class UserInfoDelegate(
    private val onUserNameClick: (State) -> Unit,
    private val onAvatarClick: (State) -> Unit
) : BaseDelegate() {

    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean =
        items[position] is State

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.delegate_user_info_profile, parent, false)

    override fun onBindHolder(items: List<ItemVO>, holder: SweetAdapter.VH, position: Int, payloads: List<Any>) {
        val itemValue = (items[position] as State)
        // Without an avatar url, fall back to the skin's default head picture
        holder.getView<AvatarView>(R.id.iv_avatar).setAvatar(itemValue.url.ifBlank {
            CommonRes.res?.skinCommonModel?.headPic ?: ""
        })
        holder.getView<AvatarView>(R.id.iv_avatar).throttleFirstClick {
            onAvatarClick(itemValue)
        }

        holder.setText(R.id.tv_user_name, itemValue.username)
        holder.getView<View>(R.id.btn_edit_user_name).throttleFirstClick {
            onUserNameClick(itemValue)
        }
    }

    data class State(
        val username: String,
        val url: String
    ): ItemVO {
        /**
         * Both checks compare every field, so any change to username or url counts as a different
         * item rather than a changed one.
         */
        override fun areItemsTheSame(oldItem: ItemVO): Boolean = this == oldItem

        override fun areContentsTheSame(oldItem: ItemVO): Boolean = this == oldItem
    }
}
