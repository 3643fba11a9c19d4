/*
 * Appends one segment to a SpannableStringBuilder and covers exactly that new range with the spans
 * its Params request.
 */
package cn.dralatia.android.quuikit.richtxt

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan

internal fun SpannableStringBuilder.update(params: QuSpan.Params) {
    // Empty content adds no text and no spans, so flushing default params does nothing.
    if (params.content.isEmpty()) return
    // Spans cover only the new text: with 5 chars already present, appending "abc" gives start 5
    // and end 8.
    val start = this.length
    append(params.content)
    val end = this.length
    if (params.strikeThrough == true) {
        _setSpan(StrikethroughSpan(), start, end, params.flags)
    }
    if (params.color != null) {
        _setSpan(ForegroundColorSpan(params.color), start, end, params.flags)
    }
    if (params.size != null) {
        // The true flag makes the size count as dp.
        _setSpan(AbsoluteSizeSpan(params.size, true), start, end, params.flags)
    }
    // Clickable spans are only applied when a color is set as well
    if (params.color != null && params.onClick != null) {
        _setSpan(ClickSpanImpl(params.color, params.onClick), start, end, params.flags)
    }
    if (params.bold) {
        _setSpan(StyleSpan(Typeface.BOLD), start, end, params.flags)
    }
}

fun SpannableStringBuilder._setSpan(what: Any, start: Int, end: Int, flags: Int) =
        setSpan(what, start, end, flags)
