/*
 * Delegate that shows Empty.State in the shared status layout, setting the image and title and
 * hiding the retry text.
 */
package cn.dralatia.android.quuikit.statuslayout.buildin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.quuikit.R
import cn.dralatia.android.quuikit.statuslayout.BaseDelegate
import cn.dralatia.android.quuikit.statuslayout.StatusAdapter
import cn.dralatia.android.quuikit.statuslayout.StatusVO

class Empty : BaseDelegate() {

    override fun isForViewType(status: StatusVO): Boolean {
        return status is State
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup, position: Int): View {
        return inflater.inflate(R.layout.uikit_status_layout, parent, false)
    }

    override fun onBindHolder(holder: StatusAdapter.VH, status: StatusVO) {
        holder.bind({ status as State }) { vh, data ->
            vh.setImageResource(R.id.iv_img, data.img)
                .setText(R.id.tv_title, data.text)

            // Retry is always hidden for this status.
            vh.ifShow(R.id.tv_retry) { false }
            // When isEmpty is false, the whole root is GONE, so the item takes no space.
            vh.ifShow(R.id.root) { data.isEmpty }
        }
    }

    /**
     * Only isEmpty must be given; the image and title have defaults.
     */
    class State(
        val img: Int = R.drawable.pic_emptypage1,
        val text: String = "没有数据啦", val isEmpty: Boolean
    ) : StatusVO
}
