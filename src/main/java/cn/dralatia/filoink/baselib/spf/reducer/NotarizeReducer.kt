/*
 * On OnNotarize, positional copy puts the action's id into the first property of the notarize
 * state; other actions return the old state.
 */
package cn.dralatia.filoink.baselib.spf.reducer

import cn.dralatia.android.quredux.Action
import cn.dralatia.filoink.baselib.po.AppState
import cn.dralatia.filoink.baselib.spf.action.OnNotarize

fun notarizeReducer(oldState: AppState,
                    action: Action
) : AppState = when (action) {
    is OnNotarize -> oldState.copy(notarize =
    oldState.notarize.copy(action.id))
    else -> oldState
}
