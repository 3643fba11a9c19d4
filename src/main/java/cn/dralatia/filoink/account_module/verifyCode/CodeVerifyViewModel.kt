/*
 * Runs a verification-code screen whose behaviour depends on the action string held in state:
 * binding an email, resetting a password or registering. requestCode asks the server to send a
 * code to the address or number in state.content, verifyCode checks the code the user entered, and
 * navigation picks the next screen. Each request reports its progress and outcome back into state
 * through execute, so the view can react to state alone.
 */
package cn.dralatia.filoink.account_module.verifyCode

import cn.dralatia.android.mvvmlite.BaseViewModel
import cn.dralatia.android.utillib.io2main
import cn.dralatia.filoink.baselib.dto.BindEmailRequest
import cn.dralatia.filoink.baselib.dto.GetEmailCodeRequest
import cn.dralatia.filoink.baselib.dto.ProfileResponse
import cn.dralatia.filoink.baselib.dto.VerifySmsCodeRequest
import cn.dralatia.filoink.baselib.http.handle
import cn.dralatia.filoink.baselib.http.service.CodeApi
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnProfile
import cn.dralatia.filoink.net.QuClient
import io.reactivex.functions.Consumer

class CodeVerifyViewModel : BaseViewModel<CodeVerifyState>(CodeVerifyState()) {

    private val codeApi = QuClient.INSTANCE.provideApi(CodeApi::class.java)
    private val userApi = QuClient.INSTANCE.provideApi(UserApi::class.java)

    /**
     * Wired in with doOnSuccess in bindEmail, so the profile returned by a successful bind is
     * dispatched to SpfDelight, while a failed bind stores nothing.
     */
    private val saveToDisk = Consumer<ProfileResponse> { data ->
        SpfDelight.INSTANCE.dispatch(OnProfile(data))
    }

    fun verifyCode(code: String) {
        withState {
            // An action outside these three makes verifyCode do nothing.
            when (it.action) {
                "@bind_email" -> bindEmail(code, it.content)
                "@reset_pwd" -> verifySmsCode(code, it.content, CodeType.Rest_PWD.type)
                "@register" -> verifySmsCode(code, it.content, CodeType.Register.type)
            }
        }
    }

    fun requestCode() {
        withState {
            // Unlike verifyCode, an unknown action here throws IllegalStateException.
            val req = when (it.action) {
                "@bind_email" -> codeApi.code(GetEmailCodeRequest(it.content)).io2main()
                "@reset_pwd" -> codeApi.code(it.content, CodeType.Rest_PWD.type)
                "@register" -> codeApi.code(it.content, CodeType.Register.type).io2main()
                else -> throw IllegalStateException()
            }
            // Every response is mapped to true, so codeRequest records only progress and success or
            // failure, not the response body.
            req.io2main().handle().execute({ true }) {
                copy(codeRequest = it)
            }
        }
    }

    /**
     * toPwdSet gets the whole state, including the code saved by a successful verify call.
     */
    fun navigation(toPwdSet: (CodeVerifyState) -> Unit, bindEmail: () -> Unit) = withState {
        when (it.action) {
            "@register", "@reset_pwd" -> toPwdSet(it)
            "@bind_email" -> bindEmail()
        }
    }

    private fun verifySmsCode(code: String, mobile: String, type: Int) {
        codeApi.verifyCode(VerifySmsCodeRequest(code, mobile)).io2main().handle().execute({ true }) {
            // Keeping the entered code in state lets the password-setting step receive it through
            // navigation.
            copy(code = code, verifyRequest = it)
        }
    }

    private fun bindEmail(code: String, email: String) {
        val single = userApi.email(body = BindEmailRequest(code, email)).io2main().handle()
            .doOnSuccess(saveToDisk)
        single.execute({ true }) {
            copy(code = code, verifyRequest = it)
        }
    }

}
