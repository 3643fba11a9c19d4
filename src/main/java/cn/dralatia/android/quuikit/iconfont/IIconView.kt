/*
 * Contract for views that show an icon glyph in a color.
 */
package cn.dralatia.android.quuikit.iconfont

import android.graphics.Color

interface IIconView {

    data class IconData(val code: String, val color: Int = Color.GRAY)

    fun icon(iconData: IconData)
}
