// Stand-in for GSYVideoPlayer's CommonUtil (not served by any registry): time formatting.
package com.shuyu.gsyvideoplayer.utils

import java.util.Locale

object CommonUtil {
    /** Milliseconds as "mm:ss", or "h:mm:ss" from one hour; negative counts as 0. */
    @JvmStatic
    fun stringForTime(timeMs: Int): String {
        val totalSeconds = maxOf(timeMs, 0) / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }
}
