/*
 * Shows one list row holding two cards, personal and company, and passes a tap on either card to
 * the matching constructor callback with its AuthType code. The row is matched by the State
 * marker, which carries no data. Binding therefore only fills in fixed titles, descriptions and
 * icons.
 */
package cn.dralatia.filoink.account_module.auth.startAuth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R
import cn.dralatia.filoink.constants.AuthType

class AuthTypeDelegate(
    private val personalCallback: (Int) -> Unit,
    private val companyCallback: (Int) -> Unit
) : BaseDelegate() {

    /**
     * Marker item with no fields; one instance in the list stands for the whole two-card row.
     */
    class State : ItemVO

    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean =
        items[position] is State

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.delegate_auth_type, parent, false)

    override fun onBindHolder(items: List<ItemVO>, holder: SweetAdapter.VH, position: Int, payloads: List<Any>) {
        holder.bind({
            items[position] as State
        }) {

            getView<CardWidget>(R.id.card_personal).apply {
                setTitle("个人认证")
                setContent("适用于个人用户")
                setIcon(R.drawable.pic_mine_grrz)
                // setOnClickListener replaces any earlier listener, so a rebound or recycled row
                // still fires only once per tap.
                setOnClickListener {
                    personalCallback(AuthType.TYPE_PERSON)
                }
            }

            getView<CardWidget>(R.id.card_company).apply {
                setTitle("企业认证")
                setContent("适用于企业、政府、事业单位、团体、组织等")
                setIcon(R.drawable.pic_mine_qyrz)
                setOnClickListener {
                    companyCallback(AuthType.TYPE_COMPANY)
                }
            }
        }
    }
}
