package cn.dralatia.filoink.evis_module.detail.delegate

import android.graphics.Color
import cn.dralatia.android.quuikit.richtxt.QuSpan

/**
 * Only status codes 1, 2 and 3 map to a colored label; any other value throws
 * IllegalStateException through error(), so callers must pass a known status.
 */
val Int.span: CharSequence
    get() = when (this){
        1 -> QuSpan.Builder()
            .append("取证中")
            .setColor(Color.parseColor("#FDA72E")).create().richTxt()
        2 -> QuSpan.Builder()
            .append("取证成功")
            .setColor(Color.parseColor("#16BB83")).create().richTxt()
        3 -> QuSpan.Builder()
            .append("取证失败")
            .setColor(Color.parseColor("#FF3B30")).create().richTxt()
        else -> error("unknown status: $this")
    }

/**
 * A null price shows the plain placeholder "---" without color; a non-null price gets the "￥"
 * prefix, so "12.50" displays as "￥12.50".
 */
val String?.span: CharSequence
    get() = this?.let { price ->
        QuSpan.Builder()
            .append("￥$price")
            .setColor(Color.parseColor("#FDA72E")).create().richTxt()
    }?: "---"
