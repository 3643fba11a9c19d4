/*
 * Adapter delegate for the result banner row. It claims positions holding an ImageDelegate.State,
 * inflates the image layout, and binds the icon, title and reason. The reason view's visibility
 * follows whether the reason text is non-empty.
 */
package cn.dralatia.filoink.account_module.auth.authResult.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R

/**
 * 个人或企业认证结果，图标区域
 */
class ImageDelegate : BaseDelegate() {

    /**
     * icon is a drawable resource id. AuthResultVM always passes an empty reason.
     */
    data class State constructor(
        val title: String,//标题
        val reason: String,//失败原因
        val icon: Int//图标
    ) : ItemVO

    /**
     * The instance check matches only this nested State, so ItemDelegate.State rows go to the
     * other delegate.
     */
    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean {
        return items[position] is State
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.delegate_auth_result_image, parent, false)
    }

    override fun onBindHolder(
        items: List<ItemVO>,
        holder: SweetAdapter.VH,
        position: Int,
        payloads: List<Any>
    ) {
        // The unchecked cast depends on isForViewType having picked this delegate for the same
        // position.
        holder.bind({ items[position] as State }) { data ->
            val holder = this
            holder.setImageResource(R.id.iv_icon, data.icon)
            holder.setText(R.id.tv_title, data.title)
            holder.setText(R.id.tv_reason, data.reason)
            // The reason text is set first, even when empty. An empty reason then fails this
            // visibility check.
            holder.ifShow(R.id.tv_reason) {
                data.reason.isNotEmpty()
            }
        }

    }

}
