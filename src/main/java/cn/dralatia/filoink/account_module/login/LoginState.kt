/*
 * Immutable login screen state that holds the typed credentials and the progress of the session
 * request.
 */
package cn.dralatia.filoink.account_module.login

import cn.dralatia.filoink.baselib.spf.SpfDelight

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class LoginState(
        val mobile: String = "",
        val pwd: String = "",
        val token: String = "",
        val request: Async<String> = Uninitialized) : MvRxState {

    /**
     * Returns false while either field is empty, so the button stays disabled until both are
     * filled in.
     */
    fun isButtonEnable() : Boolean {
        return mobile.isNotEmpty() && pwd.isNotEmpty()
    }

    fun isLogin(): Boolean {
        return SpfDelight.INSTANCE.state.login.isLogin()
    }
}
