/*
 * Shows a white panel with two pay-option rows and a price label; both rows use the same child ids
 * for a description, an icon and a checkbox image. Construction inflates the layout, draws both
 * rows unchecked, passes each row to ifShow with an installed-app check, and routes row taps to
 * one stored callback. Callers register that callback, call render with a chosen method to move
 * the checkmark, and call setPayNumber to show the amount.
 */
package cn.dralatia.filoink.account_module.invest.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.filoink.R
import cn.dralatia.filoink.constants.pay.PayMethod
import cn.dralatia.filoink.pay.PayManager
import cn.dralatia.filoink.textview.TypefaceTextView

import java.math.BigDecimal

class PayMethodView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Stays null until setOnItemClickListener runs, and the safe calls make taps before then do
     * nothing.
     */
    private var onPayItemClick: ((PayMethod) -> Unit)? = null
    init {
        View.inflate(context, R.layout.view_invest_coin_paymethod, this)
        this.setBackgroundColor(Color.WHITE)
        // Runs before the ifShow calls, so rows get their content whatever visibility they end up
        // with.
        render()
        findViewById<View>(R.id.aliPay).ifShow { PayManager.isAliPayInstalled(context) }
        findViewById<View>(R.id.wxPay).ifShow { PayManager.isWxInstalled() }
        findViewById<View>(R.id.aliPay).setOnClickListener {
            onPayItemClick?.invoke(PayMethod.ALI_PAY)
        }
        findViewById<View>(R.id.wxPay).setOnClickListener {
            onPayItemClick?.invoke(PayMethod.WX_PAY)
        }

    }


    /**
     * Draws both rows unchecked, so no method looks selected at construction.
     */
    fun render() {
        val aliPayContainer = findViewById<View>(R.id.aliPay)
        this.renderPayItem(aliPayContainer, R.drawable.pic_alipay, "支付宝支付", false)

        val wxPayContainer = findViewById<View>(R.id.wxPay)
        this.renderPayItem(wxPayContainer, R.drawable.pic_wechatpay, "微信支付", false)
    }

    public fun setOnItemClickListener(
            clickLi: (PayMethod) -> Unit
    ) {
        onPayItemClick = clickLi
    }
    /**
     * Looks up payDesc, payIcon and payCheckbox inside the given row, so each row's layout must
     * contain all three ids; false picks the normal checkbox drawable and true the "on" one.
     */
    private fun renderPayItem(container: View, payIcon: Int, payDesc: String, isSelected: Boolean) {
        val payDescTextView = container.findViewById<TextView>(R.id.payDesc)
        payDescTextView.text = payDesc
        val payTypeIconImage = container.findViewById<ImageView>(R.id.payIcon)
        payTypeIconImage.setImageResource(payIcon)
        val checkboxImage = container.findViewById<ImageView>(R.id.payCheckbox)
        checkboxImage.setImageResource(if (!isSelected) R.drawable.icon_checkbox_cell_normal else R.drawable.icon_checkbox_cell_on)

    }
    /**
     * Checks only the row matching payMethod; for example, WX_PAY checks wxPay and unchecks
     * aliPay.
     */
    fun render(payMethod: PayMethod) {
        val aliPayContainer = findViewById<View>(R.id.aliPay)
        this.renderPayItem(aliPayContainer, R.drawable.pic_alipay, "支付宝支付", payMethod == PayMethod.ALI_PAY)

        val wxPayContainer = findViewById<View>(R.id.wxPay)
        this.renderPayItem(wxPayContainer, R.drawable.pic_wechatpay, "微信支付", payMethod == PayMethod.WX_PAY)
    }
    /**
     * BigDecimal's toString keeps the scale, so 5.00 shows as "5.00", not "5".
     */
    fun setPayNumber(payMoney: BigDecimal?) {
        findViewById<TypefaceTextView>(R.id.tvPrice).Roboto().text = payMoney.toString()
    }
}
