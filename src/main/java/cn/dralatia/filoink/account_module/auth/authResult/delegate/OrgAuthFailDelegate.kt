/*
 * Shows a payment-failure row in a SweetAdapter list: any OrgAuthFailDelegate.State item gets the
 * failure layout, with its message bound into the status view. Clicks on the return button go to
 * the callback given at construction.
 */
package cn.dralatia.filoink.account_module.auth.authResult.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.auth.faceDetect.view.AuthStatusView

import com.ruffian.library.widget.RTextView

class OrgAuthFailDelegate(private val onBackClick: () -> Unit) : BaseDelegate() {

    /**
     * Only the item's type is checked, so adding a State to the list is enough to show this row.
     */
    override fun isForViewType(items: List<ItemVO>, position: Int) = items[position] is State

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.view_auth_result_org_auth_fail, parent, false)
    }

    override fun onBindHolder(
        items: List<ItemVO>,
        holder: SweetAdapter.VH,
        position: Int,
        payloads: List<Any>
    ) {
        // The headline and image are fixed. Only the reason line changes with authFailedMsg.
        holder.bind({ items[position] as State }) { data ->
            (getView<AuthStatusView>(cn.dralatia.gaoxin.R.id.authStatusView)).render(
                "很抱歉，打款失败！",
                R.drawable.pic_payment_fail,
                "失败原因：${data.authFailedMsg}"
            )

            getView<RTextView>(R.id.returnPreviousBtn).setOnClickListener {
                onBackClick()
            }
        }
    }

    /**
     * Both diff checks use data-class equality, so States with different messages never count as
     * the same item.
     */
    data class State(val authFailedMsg: String) : ItemVO {
        override fun areItemsTheSame(oldItem: ItemVO): Boolean {
            return this == oldItem
        }

        override fun areContentsTheSame(oldItem: ItemVO): Boolean {
            return this == oldItem
        }
    }
}
