/*
 * Adapter delegate for one labelled field row, with a title, its content and an optional bottom
 * divider. It claims positions holding an ItemDelegate.State and binds all three on every bind.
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
 * 个人或企业认证结果，item的内容区域
 */
class ItemDelegate : BaseDelegate() {

    /**
     * AuthResultVM sets showDivider true on every row except the last one in each list.
     */
    data class State constructor(
        val title: String,//标题
        val content: String,//内容
        val showDivider:Boolean//显示下划线
    ) : ItemVO

    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean {
        return items[position] is State
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.delegate_auth_result_item, parent, false)
    }

    override fun onBindHolder(
        items: List<ItemVO>,
        holder: SweetAdapter.VH,
        position: Int,
        payloads: List<Any>
    ) {
        // The cast inside bind is safe only because isForViewType returned true for this position.
        holder.bind({ items[position] as State }) { data ->
            val holder = this
            holder.setText(R.id.tv_title, data.title)
            holder.setText(R.id.tv_content, data.content)
            // The divider's visibility is set on each bind, so a reused holder does not keep the
            // previous row's divider state.
            holder.setChildVisibility(R.id.bottomDivider,data.showDivider)
        }
    }

}
