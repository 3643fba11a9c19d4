/*
 * Drives the login screen. Text changes copy new input into the state, and login sends the current
 * mobile and password as a session request on the IO scheduler. It turns the response into a
 * string, dispatches it to the preference store as OnLogin, and mirrors the request's progress
 * into the state's request field.
 */
package cn.dralatia.filoink.account_module.login

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.dto.SessionRequest
import cn.dralatia.filoink.baselib.http.handle
import cn.dralatia.filoink.baselib.http.service.SessionApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnLogin
import cn.dralatia.filoink.common.mvrx.BaseViewModel
import cn.dralatia.filoink.net.QuClient

class LoginViewModel(initialState: LoginState) : BaseViewModel<LoginState>(initialState) {

    private val sessionApi: SessionApi = QuClient.INSTANCE.provideApi(SessionApi::class.java)

    /**
     * The state is read once when login is called, so edits made while the request is running are
     * not sent.
     */
    fun login() = withState { state ->
        val mobile = state.mobile
        val pwd = state.pwd
        val observable = sessionApi
                .session(SessionRequest(pwd, mobile))
                .subscribeOnIO()
                .handle()
                .map { it.toString() }
                .doOnNext { SpfDelight.INSTANCE.dispatch(OnLogin(it)) }

        execute(observable) { copy(request = it) }
    }

    fun onPhoneChange(content: String) {
        setState { copy(mobile = content) }
    }

    fun onPwdChange(content: String) {
        setState { copy(pwd = content) }
    }
}
