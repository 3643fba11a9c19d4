/*
 * Replaces the whole userInfo with the profile carried by OnProfile; other actions leave the state
 * unchanged.
 */
package cn.dralatia.filoink.baselib.spf.reducer

import cn.dralatia.android.quredux.Action
import cn.dralatia.filoink.baselib.po.AppState
import cn.dralatia.filoink.baselib.spf.action.OnProfile

fun profileReducer(oldState: AppState,
                   action: Action):
        AppState = when (action) {
    is OnProfile -> oldState.copy(userInfo = action.data)
    else -> oldState
}
