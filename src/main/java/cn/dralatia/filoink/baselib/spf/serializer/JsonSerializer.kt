/*
 * Converts AppState to JSON text through the stringify extension and back through Gson, so a
 * StateSerializer can work with AppState.
 */
package cn.dralatia.filoink.baselib.spf.serializer

import cn.dralatia.android.utillib.stringify
import cn.dralatia.filoink.baselib.po.AppState

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class JsonSerializer : StateSerializer<AppState> {
    override fun encode(state: AppState): String {
        return state.stringify()
    }

    override fun decode(data: String): AppState? {
        // The TypeToken gives Gson the full AppState type; Gson may return null, which matches the
        // nullable return type.
        return Gson().fromJson(data, object : TypeToken<AppState>(){}.type)
    }
}
