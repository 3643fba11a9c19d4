/*
 * Shows three label-and-value rows for the bank branch, the account number and the remaining
 * transfer count. Each row is its own included layout, so its tvLabel and tvContent are looked up
 * inside that row's view.
 */
package cn.dralatia.filoink.account_module.auth.company.verify.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import cn.dralatia.filoink.R

import kotlinx.android.synthetic.main.view_org_verify_amount_item.view.*

/**
 * Description: 企业认证金额信息view
 *
 */
class OrgVerifyAmountInfoView@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_org_verify_amount_item, this)
        // Fills placeholders before real data arrives: blank bank fields and a count of 3.
        render("", "", 3)
    }

    fun render(branchNameStr: String, bankNumberStr: String, restTime: Long?) {
       bankName.findViewById<TextView>(R.id.tvLabel).text = "企业开户行"
       bankName.findViewById<TextView>(R.id.tvContent).text = branchNameStr


        bankNumber.findViewById<TextView>(R.id.tvLabel).text = "企业开户行账号"
        bankNumber.findViewById<TextView>(R.id.tvContent).text = bankNumberStr


        restTimes.findViewById<TextView>(R.id.tvLabel).text = "剩余打款次数"
        // The count gets a trailing 次 unit, so 3 renders as 3次.
        restTimes.findViewById<TextView>(R.id.tvContent).text = "${restTime}次"
    }
}
