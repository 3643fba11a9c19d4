/*
 * Keeps the whole serialized app state as one string in an SpfDelegate property under the key
 * _app_state.
 */
package cn.dralatia.filoink.baselib.spf.engine

import android.content.Context

import cn.dralatia.android.utillib.SpfDelegate

class SpfStorageEngine(context: Context) : StorageEngine {
    private var _state by SpfDelegate(context.applicationContext, "_app_state", "")

    override fun save(data: String) {
        _state = data
    }

    override fun load(): String = _state
}
