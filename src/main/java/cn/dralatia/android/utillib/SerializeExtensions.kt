/*
 * Converts between JSON strings and objects, creating a fresh Gson on every call.
 */
package cn.dralatia.android.utillib

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> deserialize(json: String): T {
    val gson = Gson()
    // The anonymous TypeToken subclass keeps the full reified type, including generic arguments
    // such as List<Foo>, for Gson.
    val type = object : TypeToken<T>() {

    }.type
    return gson.fromJson(json, type)
}

fun stringify(src: Any): String {
    val gson = Gson()
    return gson.toJson(src)
}

@JvmName("stringifyThis")
fun Any.stringify(): String = stringify(this)
