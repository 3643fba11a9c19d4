/*
 * Holds one navigation request as a value: target URI, a Bundle of extras, intent flags and a
 * weakly held source. The add methods return copies, so callers must keep the result.
 */
package cn.dralatia.android.qurouter

import android.net.Uri
import android.os.Bundle
import java.io.File
import java.io.Serializable
import java.lang.ref.WeakReference

data class RouteRequest(val uri: Uri = Uri.EMPTY,
                                 val extras: Bundle = Bundle(),
                                 val flags: Int = 0,
                                 val source: WeakReference<Any>? = null) {

    /**
     * Bits are ORed in, so flags set earlier stay set.
     */
    fun addFlags(newFlags: Int): RouteRequest = copy(flags = flags.or(newFlags))

    /**
     * Writes into the existing Bundle, which the returned copy shares; values of any other type
     * are not stored.
     */
    fun addExtras(key: String, value: Any): RouteRequest {
        return when (value) {
            is Int -> extras.putInt(key, value)
            is Long -> extras.putLong(key, value)
            is String -> extras.putString(key, value)
            is Double -> extras.putDouble(key, value)
            is Boolean -> extras.putBoolean(key, value)
            is Float -> extras.putFloat(key, value)
            is Uri -> extras.putParcelable(key, value)
            is File -> extras.putSerializable(key, value)
            is Serializable -> extras.putSerializable(key, value)
            else -> {
            }
        }.let {
            copy(extras = extras)
        }
    }

    fun safeSource(): Any? = source?.get()
}
