/*
 * Property delegate that reads and writes one SharedPreferences entry, opening the preferences
 * file called name and using that same name as the key.
 */
package cn.dralatia.android.utillib

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SpfDelegate<T>(val context: Context, val name: String, val default: T) :
        ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
            getPrefs(this, name, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) =
            putPrefs(this, name, value)
}
