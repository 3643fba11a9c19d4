/*
 * Runs AuthApi calls on the IO scheduler and writes their Async status into OrgAuthFailState. Two
 * actions call orgVerifyReturnPrevious, refetch auth info and dispatch it as OnAuth. getAuthResult
 * turns a 13003 result into a failure-reason item.
 */
package cn.dralatia.filoink.account_module.auth.authResult.orgAuthFail

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.account_module.auth.authResult.delegate.OrgAuthFailDelegate
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp
import cn.dralatia.filoink.baselib.http.service.AuthApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.reducer.OnAuth
import cn.dralatia.filoink.common.mvrx.BaseViewModel
import cn.dralatia.filoink.net.QuClient

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

class OrgAuthFailVM(state: OrgAuthFailState) : BaseViewModel<OrgAuthFailState>(state) {

    /**
     * Obtained once per view model from the shared client and used by all three request methods.
     */
    private val authApi = QuClient.INSTANCE.provideApi(AuthApi::class.java)

    /**
     * 上一步
     */
    fun back2Previous() {
        // doOnNext dispatches the refreshed auth info as OnAuth before back2Previous receives
        // Success, so the stored auth data already matches the server.
        execute(
            authApi
                .orgVerifyReturnPrevious()
                .flatMap { authApi.getAuthInfo() }
                .doOnNext { resp ->
                    SpfDelight.INSTANCE.dispatch(OnAuth(resp))
                }.subscribeOnIO()
        ) { copy(back2Previous = it) }
    }

    /**
     * 退出
     */
    fun exitAuth() {
        // Same request chain as back2Previous; only the state field it updates, exitAuth, differs.
        execute(
            authApi
                .orgVerifyReturnPrevious()
                .flatMap { authApi.getAuthInfo() }
                .doOnNext { resp ->
                    SpfDelight.INSTANCE.dispatch(OnAuth(resp))
                }.subscribeOnIO()
        ) { copy(exitAuth = it) }
    }

    fun getAuthResult() {
        // Keeps the current dataList when handleResult returns null, so loading, failure or any
        // code other than 13003 leaves the shown list unchanged.
        execute(
            authApi.getAuthInfo()
                .subscribeOnIO()
        ) { async ->
            copy(dataList = handleResult(async) ?: dataList, request = async)
        }
    }

    // Only code 13003 produces a failure-reason item; otherwise the list is left unchanged
    private fun handleResult(async: Async<FLResult<AuthInfoResp>>): List<ItemVO>? {
        // Example: a Success with code 13003 and a null message yields one item with the default
        // text.
        if (async is Success && async().code == 13003) {
            return listOf(
                OrgAuthFailDelegate.State(async().message ?: "未知异常")
            )
        }
        return null
    }

}
