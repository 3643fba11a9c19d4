/*
 * Builds a result Intent with the given block, sets it as the result, then finishes the activity.
 */
package cn.dralatia.android.qurouter

import android.content.Intent
import androidx.fragment.app.FragmentActivity

inline fun FragmentActivity.setResultThenFinish(code: Int, init: Intent.() -> Unit) {
    val intent = Intent()
    intent.init()
    setResult(code, intent)
    finish()
}
