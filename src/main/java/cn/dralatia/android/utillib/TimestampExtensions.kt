/*
 * Formats a number, read as epoch milliseconds, with a SimpleDateFormat pattern.
 */
package cn.dralatia.android.utillib

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Number.format(template: String, locale: Locale = Locale.getDefault()): String {
    // toLong truncates fractions, e.g. 1500.9 becomes 1500 ms.
    val date = Date(this.toLong())
    val dateFormat =
        SimpleDateFormat(template, locale)
    return dateFormat.format(date)
}
