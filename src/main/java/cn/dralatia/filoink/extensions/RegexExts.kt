/*
 * Whole-string regex test, with the pattern compiled on every call.
 */
package cn.dralatia.filoink.extensions

import java.util.regex.Pattern

//pattern match
fun String.isMatchPattern(pattern: String): Boolean {
    return Pattern.compile(pattern).matcher(this).matches()
}
