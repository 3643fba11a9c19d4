/*
 * Holds shared pairs of an icon-font glyph and a color, as IconData values for icon views.
 */
package cn.dralatia.filoink.baselib.components

import android.graphics.Color

import cn.dralatia.android.quuikit.iconfont.IIconView.IconData
import cn.dralatia.filoink.baselib.R
import cn.dralatia.filoink.extensions.res2ColorInt

class Icons {
    /**
     * Each value is built once, when the companion is first used. Colors read through res2ColorInt
     * are fixed at that moment, and later resource changes do not reach them.
     */
    companion object {
        // 闭眼
        val EYE_CLOSED = IconData("\ue729", Color.parseColor("#ABB2BB"))

        // 睁眼
        val EYE_OPEN = IconData("\ue72c", Color.parseColor("#ABB2BB"))

        // 清除图标
        val CLEAR = IconData("\ue71d", Color.parseColor("#ABB2BB"))

        /**
         * Color.parseColor takes #RRGGBB strings like these and throws IllegalArgumentException on
         * a malformed one, which would fail the initialization of the whole companion.
         */
        val INFO = IconData("\ue726", Color.parseColor("#FDA72E"))

        // 线上充值
        val CHARGE_ONLINE = IconData("\ue72b", Color.parseColor("#2D7FEB"))

        // 公司
        val COMPANY = IconData("\ue728", Color.parseColor("#16BB83"))

        // 功能
        val FUNCTION = IconData("\ue724", Color.parseColor("#FDA72E"))

        // 联系人
        val CONTACT = IconData("\ue725", Color.parseColor("#2D7FEB"))

        // close
        val CLOSE = IconData("\ue722", res2ColorInt(R.color.textMainColor))

        // 多选框未选中
        val UNCHECKED = IconData("\ue71b", res2ColorInt(R.color.noteColor))

        // 多选框选中
        val CHECKED = IconData("\ue727", res2ColorInt(R.color.mainColor))

        // ARROW_LEFT
        val ARROW_LEFT = IconData("\ue71f", res2ColorInt(R.color.textMainColor))

        // ARROW_RIGHT
        val ARROW_RIGHT = IconData("\ue720", Color.parseColor("#CCCCCC"))
    }
}
