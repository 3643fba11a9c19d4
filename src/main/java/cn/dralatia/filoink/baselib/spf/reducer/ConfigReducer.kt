/*
 * Turns config.showGuide off when OnGuide arrives; every other action returns the same state.
 */
package cn.dralatia.filoink.baselib.spf.reducer

import cn.dralatia.android.quredux.Action
import cn.dralatia.filoink.baselib.po.AppState
import cn.dralatia.filoink.baselib.spf.action.OnGuide

fun configReducer(state: AppState, action: Action): AppState = when (action) {
    is OnGuide -> state.copy(
        config = state.config.copy(showGuide = false)
    )
    else -> state
}
