/*
 * Drives the registration screen state: it records terms acceptance and requests a registration
 * verification code for the stored mobile number, raising a loading flag on subscribe and clearing
 * it when the call ends.
 */
package cn.dralatia.filoink.account_module.register

import cn.dralatia.android.mvvmlite.BaseViewModel
import cn.dralatia.android.utillib.io2main
import cn.dralatia.filoink.account_module.verifyCode.CodeType
import cn.dralatia.filoink.baselib.http.handle
import cn.dralatia.filoink.baselib.http.service.CodeApi
import cn.dralatia.filoink.net.QuClient

class RegisterViewModel : BaseViewModel<RegisterState>(RegisterState()) {
  private val api: CodeApi = QuClient.INSTANCE.provideApi(CodeApi::class.java)

  fun accept(checked: Boolean) {
    setState { copy(accept = checked) }
  }

  fun requestCode() {
    withState { oldState ->
      val single = api.code(oldState.mobile, CodeType.Register.type)
        .io2main()
        .handle()
        .doOnSubscribe { setState { copy(loading = true) } }
        .doOnError { setState { copy(loading = false) } }

      // Loading is also reset in doOnError above, so a failed request leaves the flag false.
      single.execute { copy(loading = false, request = it) }
    }
  }
}
