/*
 * Clickable text span that runs a no-argument callback on tap and draws its text in a fixed color
 * with no underline.
 */
package cn.dralatia.android.quuikit.richtxt

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickSpanImpl(private val color: Int, private val onClick: () -> Unit) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClick.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }

}
