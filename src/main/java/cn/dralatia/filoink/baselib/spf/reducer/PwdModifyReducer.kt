/*
 * Writes the token carried by OnPwdModify into the login state, the same update loginReducer makes
 * for OnLogin; other actions pass through.
 */
package cn.dralatia.filoink.baselib.spf.reducer

import cn.dralatia.android.quredux.Action
import cn.dralatia.filoink.baselib.po.AppState
import cn.dralatia.filoink.baselib.spf.action.OnPwdModify

fun pwdModifyReducer(oldState: AppState,
                     action: Action): AppState = when (action) {
    is OnPwdModify -> {
        oldState.copy(login = oldState.login.copy(token = action.token))
    }
    else -> oldState
}
