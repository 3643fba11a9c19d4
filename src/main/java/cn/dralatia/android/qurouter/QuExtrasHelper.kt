package cn.dralatia.android.qurouter

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 获取 Intent 中的 extras
 */
fun <T> FragmentActivity.parse(key: String): T {
    // The unchecked cast fails only where the value is used, not here, if the type differs.
    return (intent.extras ?: throw IllegalStateException("intent extras can't be null")).get(key) as T
}

/**
 * Same as [FragmentActivity.parse], with the activity passed first.
 */
@JvmName("parseOf")
fun <T> parse(activity: FragmentActivity, key: String): T = activity.parse(key)

/**
 * 获取 arguments 中的 参数 ([key] 为 key)
 */
fun <T> Fragment.parse(key: String): T {
    return (arguments ?: throw IllegalStateException("arguments can't be null")).get(key) as T
}

fun <T> Intent.parse(key: String): T {
    return (extras ?: throw IllegalStateException("extras can't be null")).get(key) as T
}

/**
 * Same as [Intent.parse], with the intent passed first.
 */
@JvmName("parseOf")
fun <T> parse(intent: Intent, key: String): T = intent.parse(key)

/**
 * Missing extras, a missing key or a null value all yield defValue.
 */
fun <T> Intent.parse(key: String, defValue: T): T {
    return extras?.get(key)?.let {
        it as? T
    } ?: defValue
}
