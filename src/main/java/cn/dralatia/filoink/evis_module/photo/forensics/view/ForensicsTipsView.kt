/*
 * Builds a padded, bordered tip banner. Init sets spacing, border and background through the
 * RFrameLayout helper, then inflates the child layout into itself. renderTips writes into the
 * feeLabel TextView from that layout, so it works only once init has run.
 */
package cn.dralatia.filoink.evis_module.photo.forensics.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import cn.dralatia.filoink.R

import com.blankj.utilcode.util.ConvertUtils
import com.ruffian.library.widget.RFrameLayout

class ForensicsTipsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RFrameLayout(context, attrs, defStyleAttr) {
    init {
        // dp2px scales these spacings to the screen density.
        val pVertical = ConvertUtils.dp2px(10f)
        val pHorizontal = ConvertUtils.dp2px(16f)
        // Only the right side gets the wider padding
        setPadding(pVertical, pVertical, pHorizontal, pVertical)
        this.helper.borderColorNormal = Color.parseColor("#26FDA72E")
        this.helper.borderWidthNormal = 2
        this.helper.backgroundColorNormal = Color.parseColor("#fffffbee")
        View.inflate(context, R.layout.view_forensics_warning_tips, this)
    }

    fun renderTips(txt: String) {
        findViewById<TextView>(R.id.feeLabel).text = txt
    }
}
