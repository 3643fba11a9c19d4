/*
 * On OnLogout, resets login, userInfo and authState to newly constructed defaults and leaves the
 * other AppState parts, such as config and notarize, as they were; other actions pass through.
 */
package cn.dralatia.filoink.baselib.spf.reducer

import cn.dralatia.android.quredux.Action
import cn.dralatia.filoink.baselib.dto.ProfileResponse
import cn.dralatia.filoink.baselib.po.AppState
import cn.dralatia.filoink.baselib.po.AuthState
import cn.dralatia.filoink.baselib.po.LoginState
import cn.dralatia.filoink.baselib.spf.action.OnLogout

fun logoutReducer(oldState: AppState,
                  action: Action
): AppState = when (action) {
    is OnLogout -> {
        oldState.copy(login = LoginState(),
            userInfo = ProfileResponse(),
            authState = AuthState())
    }
    else -> oldState
}
