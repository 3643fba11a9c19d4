/*
 * Sends a verification-code request for the content held in view state, picking a password-reset
 * or email-binding call from an action string, and copies each call's result into the state's
 * request field.
 */
package cn.dralatia.filoink.account_module.getCode

import android.app.Application
import cn.dralatia.android.qumvvmlite.viewmodel.BaseViewModel
import cn.dralatia.android.utillib.io2main
import cn.dralatia.filoink.account_module.verifyCode.CodeType
import cn.dralatia.filoink.baselib.dto.GetEmailCodeRequest
import cn.dralatia.filoink.baselib.http.handle
import cn.dralatia.filoink.baselib.http.service.CodeApi
import cn.dralatia.filoink.net.QuClient

class ViewModel(application: Application) : BaseViewModel<ViewDelegate.State>(application, ViewDelegate.State()) {
  private val codeApi = QuClient.INSTANCE.provideApi(CodeApi::class.java)


  /**
   * Any action other than the two listed strings is ignored.
   */
  fun submit(action: String) {
    when (action) {
      "@reset_pwd" -> resetPwd()
      "@bind_email" -> bindEmail()
    }
  }

  private fun resetPwd() {
    // Reads the current content from state and sends it with the password-reset code type.
    withState { state ->
      execute(codeApi.code(state.content, CodeType.Rest_PWD.type).handle().io2main(), { it }, {
        copy(request = it)
      })
    }
  }

  private fun bindEmail() {
    withState { state ->
      execute(
        codeApi.code(GetEmailCodeRequest(state.content)).handle().io2main(),
        { it }, { copy(request = it) })
    }
  }
}
