/*
 * Keeps the old and new password typed on the change-password screen. onComplete checks the new
 * password locally, and only if it passes does it send the change request and store the request's
 * progress and result in state. Each response it emits also dispatches OnPwdModify to SpfDelight.
 */
package cn.dralatia.filoink.account_module.modifyPwd

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.dto.ModifyPwdRequest
import cn.dralatia.filoink.baselib.http.handle
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnPwdModify
import cn.dralatia.filoink.common.mvrx.BaseViewModel
import cn.dralatia.filoink.extensions.isMatchPattern
import cn.dralatia.filoink.net.QuClient
import io.reactivex.functions.Consumer

class ModifyPwdViewModel(state: ModifyPwdState) : BaseViewModel<ModifyPwdState>(state) {

    private val api = QuClient.INSTANCE.provideApi(UserApi::class.java)

    fun onOldPwdChange(oldPwd: String) = setState { copy(oldPwd = oldPwd) }
    fun onNewPwdChange(newPwd: String) = setState { copy(newPwd = newPwd) }

    fun onComplete() = withState {

        // 密码校验：至少满足两种规则
        var count = 0
        // 至少存在一位数字
        if (it.newPwd.isMatchPattern("^(?=.*\\d).{6,20}$")) {
            count++
        }
        // 至少存在一位英文字母
        if (it.newPwd.isMatchPattern("^(?=.*[a-zA-Z]).{6,20}$")) {
            count++
        }
        // 特殊字符校验
        if (it.newPwd.isMatchPattern("^(?=.*[!@#\$%^&*]).{6,20}$")) {
            count++
        }
        // Each pattern also needs 6 to 20 characters, so a password that is too short or too long
        // counts 0. For example, "abc123" matches the digit and letter rules for a count of 2 and
        // passes, while "abcdef" reaches only 1, sets errorMsg and sends no request.
        if (count < 2) {
            setState { copy(errorMsg = ModifyPwdState.ErrorMsg("密码格式错误")) }
            return@withState
        }

        api.modifyPwd(ModifyPwdRequest(it.oldPwd, it.newPwd))
            .toObservable()
            .subscribeOnIO()
            .handle()
            .doOnNext(saveToDisk)
            .execute { copy(request = it) }
    }

    // 密码修改成功后同步本地存储
    private val saveToDisk = Consumer<Any> {
        SpfDelight.INSTANCE.dispatch(OnPwdModify(""))
    }

}
