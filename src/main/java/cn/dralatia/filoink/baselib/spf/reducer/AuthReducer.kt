/*
 * Applies an OnAuth action to the auth part of AppState and returns a new state built with copy;
 * any other action returns the state unchanged.
 */
package cn.dralatia.filoink.baselib.spf.reducer

import cn.dralatia.android.quredux.Action
import cn.dralatia.filoink.baselib.po.AppState
import cn.dralatia.filoink.constants.AuthStatus

fun authReducer(state: AppState, action: Action): AppState = when (action) {
    is OnAuth -> {
        // 优先取机构认证状态，其次个人认证状态
        val status = action.result.data?.authOrgVO?.status
            ?: action.result.data?.personInfoVO?.status
            ?: AuthStatus.DEFAULT
        // When the response has no data, only the result code (the first AuthState property) is
        // replaced and the previous type and status are kept, so the computed status is not used.
        val data = action.result.data
        if (data == null) {
            state.copy(authState = state.authState.copy(action.result.code))
        } else {
            val type = data.type
            state.copy(
                authState = state.authState.copy(action.result.code, type, status)
            )
        }
    }
    else -> state
}
