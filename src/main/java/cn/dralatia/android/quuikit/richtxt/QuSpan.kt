/*
 * Builds styled text one segment at a time. Each append starts a new segment, and the setters that
 * follow change that segment's pending Params. The next append or create then flushes the segment
 * into one shared SpannableStringBuilder, and richTxt returns the result.
 */
package cn.dralatia.android.quuikit.richtxt

import android.text.Spannable
import android.text.SpannableStringBuilder

class QuSpan private constructor(
        private val result: SpannableStringBuilder
) {

    private constructor(builder: Builder) : this(builder.spannableStringBuilder)

    fun richTxt(): CharSequence = result

    data class Params(
            val content: CharSequence = "",
            val flags: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            val strikeThrough: Boolean? = null,
            val color: Int? = null,
            val size: Int? = null,
            val bold: Boolean = false,
            val onClick: (() -> Unit)? = null
    )

    class Builder {
        /**
         * Pending style of the current segment. It is reset to defaults after each flush, so
         * styles never carry over to the next append.
         */
        var params: Params = Params()
            private set

        val spannableStringBuilder = SpannableStringBuilder()

        fun append(content: CharSequence): Builder {
            // Flushes the previous segment first. Setters called before the first append are
            // dropped, because a flush skips empty content and then resets the params.
            applyLastStyle()
            params = params.copy(content = content)
            return this
        }

        fun setColor(color: Int): Builder {
            params = params.copy(color = color)
            return this
        }

        fun setSize(size: Int): Builder {
            params = params.copy(size = size)
            return this
        }

        fun setStrikeThrough(strikeThrough: Boolean): Builder {
            params = params.copy(strikeThrough = strikeThrough)
            return this
        }

        fun flags(flags: Int): Builder {
            params = params.copy(flags = flags)
            return this
        }

        fun onClick(onClick: () -> Unit): Builder {
            params = params.copy(onClick = onClick)
            return this
        }

        fun bold(): Builder {
            params = params.copy(bold = true)
            return this
        }

        fun create(): QuSpan {
            applyLastStyle()
            return QuSpan(spannableStringBuilder)
        }

        private fun applyLastStyle() {
            spannableStringBuilder.update(params)
            params = Params()
        }
    }

}
