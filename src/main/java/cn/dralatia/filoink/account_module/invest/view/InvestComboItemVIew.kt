/*
 * Draws one coin-package card: coin count, sale price, struck-through original price and saving
 * label. Selection shows as a radio icon plus a main-color or border-color frame. render rebinds
 * every view on each call, so one instance can be shown again with another package.
 */
package cn.dralatia.filoink.account_module.invest.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.filoink.R
import cn.dralatia.filoink.extensions.res2ColorInt
import cn.dralatia.filoink.textview.TypefaceTextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SpanUtils
import com.ruffian.library.widget.RFrameLayout
import java.math.BigDecimal

class InvestComboItemVIew @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        // The layout is inflated into this FrameLayout, so its root becomes a child of this view.
        View.inflate(context, R.layout.view_invest_combo_item, this)
    }

    fun render(
        count: Long,
        salePrice: BigDecimal,
        originPrice: BigDecimal,
        savePercent: String,
        isSelect: Boolean
    ) {
        findViewById<TypefaceTextView>(R.id.coinNum).Roboto().text = "$count"
        // BigDecimal.toString keeps the scale, so 6.00 shows as "6.00".
        findViewById<TypefaceTextView>(R.id.tvSalePrice).Roboto().text = "$salePrice"
        // 12.00 becomes "12.00元" with a strikethrough span.
        findViewById<TextView>(R.id.tvOriginPrice).text =
            SpanUtils().append(originPrice.toString() + "元").setStrikethrough()
                .create()
        findViewById<RFrameLayout>(R.id.frameContainer).helper.apply {
            // The 1dp border width is set on every render; the color is chosen further down.
            setBorderWidthNormal(ConvertUtils.dp2px(1f))
        }
        // The icon is always the checked one, so only its visibility marks selection.
        findViewById<ImageView>(R.id.selectTag).setImageResource(R.drawable.icon_radio_check)
        findViewById<TextView>(R.id.tvSalePercent).text = savePercent

        findViewById<ImageView>(R.id.selectTag).ifShow {
            isSelect
        }

        // Both branches set a color, so a card rendered again as unselected does not keep the main
        // color.
        if (isSelect) {
            findViewById<RFrameLayout>(R.id.frameContainer).helper
                .setBorderColorNormal(res2ColorInt(R.color.mainColor))
        } else {
            findViewById<RFrameLayout>(R.id.frameContainer).helper
                .setBorderColorNormal(res2ColorInt(R.color.borderColor))
        }
    }
}
