/*
 * Holds the extras keys that the fragment builder writes and the base tag for shown fragments.
 */
package cn.dralatia.android.quuikit.dialog

const val EXTRAS_TITLE = "extras_title"
const val EXTRAS_MESSAGE = "extras_message"
const val EXTRAS_NEGATIVE_TEXT = "extras_negative_text"
const val EXTRAS_POSITIVE_TEXT = "extras_positive_text"

internal val TAG: String = QuDialogFragment::class.java.name
