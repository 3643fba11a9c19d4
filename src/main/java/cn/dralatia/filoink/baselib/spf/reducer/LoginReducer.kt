/*
 * Stores the token carried by OnLogin in the login state and keeps its other fields; other actions
 * return the old state.
 */
package cn.dralatia.filoink.baselib.spf.reducer

import cn.dralatia.android.quredux.Action
import cn.dralatia.filoink.baselib.po.AppState
import cn.dralatia.filoink.baselib.spf.action.OnLogin

fun loginReducer(oldState: AppState,
                 action: Action):
        AppState = when (action) {
    is OnLogin -> {
        oldState.copy(login =oldState.login.copy(token =  action.token))
    }
    else -> oldState
}
