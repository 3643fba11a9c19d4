/*
 * Runs the home page's verification request and records its progress in HomePageState through the
 * base view model's execute.
 */
package cn.dralatia.filoink.evis_module.homepage

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.http.handle
import cn.dralatia.filoink.baselib.http.service.AuthApi
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.reducer.OnAuth
import cn.dralatia.filoink.common.mvrx.BaseViewModel
import cn.dralatia.filoink.evis_module.homepage.delegate.EvisDelegate
import cn.dralatia.filoink.net.QuClient

class HomePageVM(state: HomePageState) : BaseViewModel<HomePageState>(state) {

    private val userApi = QuClient.INSTANCE.provideApi(UserApi::class.java)
    private val authApi = QuClient.INSTANCE.provideApi(AuthApi::class.java)

    /**
     * Chains the auth refresh and the verification with flatMap, so verify runs only after
     * getAuthInfo emits; the result is then replaced by the passed-in state.
     */
    fun verify(state: EvisDelegate.SubItemState) {
        // refresh the stored auth info before asking the server to verify
        val task = authApi.getAuthInfo()
            .subscribeOnIO()
            .doOnNext { resp -> SpfDelight.INSTANCE.dispatch(OnAuth(resp)) }
            .flatMap { userApi.verify(type = state.type) }
            .handle()
            .map { state }
        // execute stores each Async stage of the task in request, where a success carries the
        // SubItemState that was verified.
        execute(task) { copy(request = it) }
    }
}
