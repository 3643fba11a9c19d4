/*
 * Typed SharedPreferences access for SpfDelegate: the runtime type of the passed value picks the
 * getter or putter, and only Long, String, Int, Boolean and Float are handled; anything else, null
 * included, throws IllegalStateException through error.
 */
package cn.dralatia.android.utillib

import android.content.Context
import android.content.SharedPreferences

/**
 * The preferences are looked up again on every read and write, in private mode, from the
 * delegate's context and name.
 */
private fun <T> prefs(delegate: SpfDelegate<T>): SharedPreferences =
        delegate.context.getSharedPreferences(delegate.name, Context.MODE_PRIVATE)

internal fun <T> getPrefs(delegate: SpfDelegate<T>, name: String, value: T): T {
    // When nothing is stored, value itself comes back as the fallback; the unchecked cast to T
    // holds because value has the delegate's type.
    return when (value) {
        is Long -> prefs(delegate).getLong(name, value)
        is String -> prefs(delegate).getString(name, value)
        is Int -> prefs(delegate).getInt(name, value)
        is Boolean -> prefs(delegate).getBoolean(name, value)
        is Float -> prefs(delegate).getFloat(name, value)
        else -> error("unknown value: $value")
    } as T
}

internal fun <T> putPrefs(delegate: SpfDelegate<T>, name: String, value: T) {
    // apply updates memory at once and writes to disk asynchronously, so a following getPrefs
    // already sees the new value.
    when (value) {
        is Long -> prefs(delegate).edit().putLong(name, value).apply()
        is String -> prefs(delegate).edit().putString(name, value).apply()
        is Int -> prefs(delegate).edit().putInt(name, value).apply()
        is Boolean -> prefs(delegate).edit().putBoolean(name, value).apply()
        is Float -> prefs(delegate).edit().putFloat(name, value).apply()
        else -> error("unknown value: $value")
    }
}
