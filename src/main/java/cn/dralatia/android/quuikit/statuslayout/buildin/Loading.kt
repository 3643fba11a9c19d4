/*
 * Describes the loading status for the status layout. State holds an image resource and a text,
 * both with defaults. isForViewType accepts any State, and onBindHolder fills the inflated status
 * layout from that State.
 */
package cn.dralatia.android.quuikit.statuslayout.buildin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.quuikit.R
import cn.dralatia.android.quuikit.statuslayout.BaseDelegate
import cn.dralatia.android.quuikit.statuslayout.StatusAdapter
import cn.dralatia.android.quuikit.statuslayout.StatusVO

/**
 * 加载中
 */
class Loading : BaseDelegate() {
    class State(val img: Int = R.drawable.pic_emptypage1, val text: String = "加载中...") :
        StatusVO

    override fun isForViewType(status: StatusVO): Boolean = status is State

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup, position: Int): View =
        inflater.inflate(R.layout.uikit_status_layout, parent, false)

    override fun onBindHolder(holder: StatusAdapter.VH, status: StatusVO) {
        holder.bind({
            // The cast throws ClassCastException for any status that is not a State, so this
            // relies on being called only for statuses that isForViewType accepted.
            status as State
        }) { vh, data: State ->
            vh.setImageResource(R.id.iv_img, data.img)
            vh.setText(R.id.tv_title, data.text)
            // The retry view gets a predicate that always returns false.
            vh.ifShow(R.id.tv_retry) { false }
        }
    }
}
