// Stand-in for andcommon's dp2px extension (not served by any registry): dp to px with the screen density.
package com.hhda.andcommon.util

import android.content.res.Resources

fun Int.dp2px(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
