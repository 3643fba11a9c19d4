/*
 * Builds the body of the tips dialog shown from InputAmountView, explaining how to confirm the
 * deposited amount. The host dialog calls onCreateView to inflate the layout and then onBindHolder
 * to fill four tip lines and wire the close button, so every id used in binding must exist in that
 * layout. Tips two to four are built as rich text in which the figures are colored with mainColor
 * and the surrounding prose with textParagraphColor.
 */
package cn.dralatia.filoink.account_module.auth.company.verify.dialog

import android.view.LayoutInflater
import android.view.View

import cn.dralatia.android.quuikit.dialog.DialogHolder
import cn.dralatia.android.quuikit.dialog.QuDialog
import cn.dralatia.android.quuikit.dialog.delegate.BaseDelegate
import cn.dralatia.android.quuikit.richtxt.QuSpan
import cn.dralatia.filoink.R
import cn.dralatia.filoink.extensions.res2ColorInt

/**
 * Description: 确认金额delegate
 *
 */
class ConfirmAmountDialogDelegate: BaseDelegate() {
    override fun onCreateView(inflater: LayoutInflater): View {
        // Inflated with no parent, so the dialog's size comes from the builder that hosts it, such
        // as the 320dp width set in InputAmountView.
        return inflater.inflate(R.layout.dialog_org_auth_confirm_amount, null)
    }

    override fun onBindHolder(holder: DialogHolder, params: QuDialog.Params, dialog: QuDialog) {
        holder.setText(R.id.tips1, "1. 请在银行流水明细中查看打款金额，正确输入才能通过认证;")
        val textColor = res2ColorInt(R.color.textParagraphColor)
        val mainColor = res2ColorInt(R.color.mainColor)
        val span2 = QuSpan.Builder()
            .append("2. 如果超过")
            .setColor(textColor)
            .append("72")
            .setColor(mainColor)
            .append("小时，您的银行卡内没有查询到汇款金额，可能银行退票，请及时联系客服人员；")
            .setColor(textColor)
            .create()
            .richTxt()
        val span3 = QuSpan.Builder()
            .append("3.受银行结算时间影响，打款到账时间")
            .setColor(textColor)
            .append("5")
            .setColor(mainColor)
            .append("分钟至")
            .setColor(textColor)
            .append("7")
            .setColor(mainColor)
            .append("小时不等，请耐心等待;")
            .setColor(textColor)
            .create()
            .richTxt()

        val span4 = QuSpan.Builder()
            .append("4.由于银行返回打款信息有延迟，如遇实际到账无法输入确认金额的情况，建议")
            .setColor(textColor)
            .append("1")
            .setColor(mainColor)
            .append("天后重试。")
            .setColor(textColor)
            .create()
            .richTxt()

        holder.setText(R.id.tips2, span2)
        holder.setText(R.id.tips3, span3)
        holder.setText(R.id.tips4, span4)


        // Closes the same dialog instance that was passed in to this binding.
        holder.getView<View>(R.id.closeBtn).setOnClickListener {
            dialog.dismiss()
        }

    }
}
