/*
 * Delegate that shows Error.State in the shared status layout, with a visible retry text whose
 * click calls the onRetry given at construction.
 */
package cn.dralatia.android.quuikit.statuslayout.buildin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.quuikit.R
import cn.dralatia.android.quuikit.statuslayout.BaseDelegate
import cn.dralatia.android.quuikit.statuslayout.StatusAdapter
import cn.dralatia.android.quuikit.statuslayout.StatusVO

class Error(
    private val onRetry: () -> Unit
) : BaseDelegate() {

    /**
     * Matches only Error.State; Empty.State is a different nested class.
     */
    override fun isForViewType(status: StatusVO): Boolean {
        return status is State
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup, position: Int): View {
        return inflater.inflate(R.layout.uikit_status_layout, parent, false)
    }

    override fun onBindHolder(holder: StatusAdapter.VH, status: StatusVO) {
        holder.bind({ status as State }) { vh, data ->
            vh.setImageResource(R.id.iv_img,data.img)
                .setText(R.id.tv_title, data.text)
                .setText(R.id.tv_retry, "重新加载")
                .ifShow(R.id.tv_retry) { true }


            // Each bind sets a new listener, replacing any earlier one on the same view.
            holder.getView<View>(R.id.tv_retry).setOnClickListener { onRetry.invoke() }
        }
    }

    /**
     * Both fields have defaults, so State() gives the stock error image and title.
     */
    class State(
        val img:Int = R.drawable.pic_emptypage2,
        val text: String = "加载出错") : StatusVO
}
