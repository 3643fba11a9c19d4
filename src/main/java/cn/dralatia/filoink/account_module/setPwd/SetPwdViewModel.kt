/*
 * Completes the set-password screen by registering a new account or resetting a password, chosen
 * by the state's action string. Both paths send the entered code, first password and mobile
 * number, and io2main switches threads. Each stage of the request is stored in the state's request
 * field. On success the returned value is turned into a string and dispatched to SpfDelight as an
 * OnLogin action.
 */
package cn.dralatia.filoink.account_module.setPwd

import cn.dralatia.android.mvvmlite.Async
import cn.dralatia.android.mvvmlite.BaseViewModel
import cn.dralatia.android.utillib.io2main
import cn.dralatia.filoink.baselib.dto.RegisterOrResetRequest
import cn.dralatia.filoink.baselib.http.handle
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnLogin
import cn.dralatia.filoink.net.NetworkError
import cn.dralatia.filoink.net.QuClient
import io.reactivex.Observable

class SetPwdViewModel : BaseViewModel<SetPwdState>(SetPwdState()) {
    private val userApi = QuClient.INSTANCE.provideApi(UserApi::class.java)

    fun onComplete() {
        withState {
            // Ignores repeat taps while a request is in flight, so only one registration or reset
            // runs at a time.
            if (it.request is Async.Loading) return@withState
            // Any action other than the two known strings throws, so the screen must be opened
            // with one of them.
            when (it.action) {
                "@register" -> register(it)
                "@reset_pwd" -> resetPwd(it)
                else -> throw IllegalStateException("unknown action: ${it.action}")
            }
        }
    }

    private fun register(oldState: SetPwdState) {
        val registerTask = userApi.checkPhoneHasRegistered(oldState.mobile)
            .flatMap {
                // A phone number that is already registered fails the registration
                if (it.data) Observable.error(NetworkError(it.message, it.code))
                else userApi.register(RegisterOrResetRequest(oldState.code, oldState.pwd1, oldState.mobile))
            }
            .io2main()
            .handle()
            .doOnNext {
                handleLogin(it)
            }
        // The reducer copies each Async stage into request, which is the field the Loading check
        // in onComplete reads.
        registerTask.execute({ it.toString() }) { copy(request = it) }
    }

    private fun resetPwd(oldState: SetPwdState) {
        val resetTask = userApi.resetPwd(RegisterOrResetRequest(oldState.code, oldState.pwd1, oldState.mobile))
            .io2main()
            .handle()
            .doOnSuccess {
                handleLogin(it)
            }
        resetTask.execute({ it.toString() }) { copy(request = it) }
    }

    private fun handleLogin(token: Any) {
        SpfDelight.INSTANCE.dispatch(OnLogin(token.toString()))
    }
}
