/*
 * Submits a username change, then fetches the profile again and dispatches it to SpfDelight.
 * Progress and outcome are recorded in State.request, which the ViewDelegate observes.
 */
package cn.dralatia.filoink.account_module.upgradeUsername

import android.app.Application

import cn.dralatia.android.qumvvmlite.viewmodel.BaseViewModel
import cn.dralatia.android.utillib.io2main
import cn.dralatia.filoink.account_module.upgradeUsername.ViewDelegate.State
import cn.dralatia.filoink.baselib.dto.ModifyUsernameRequest
import cn.dralatia.filoink.baselib.http.handle
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnProfile
import cn.dralatia.filoink.net.QuClient

class ViewModel(application: Application) : BaseViewModel<State>(application, State()) {
    private val userApi: UserApi = QuClient.INSTANCE.provideApi(UserApi::class.java)

    fun submit() = withState {
        // Reads newValue from the current state; flatMap chains the profile call, so it runs only
        // after the username call emits.
        val task = userApi.username(ModifyUsernameRequest(it.newValue)).handle().flatMap { userApi.profile() }.handle()
            .io2main()
            .doOnNext { SpfDelight.INSTANCE.dispatch(OnProfile(it)) }
        // execute passes each emission through unchanged and stores the resulting Async in
        // request.
        execute(task, { it }, { copy(request = it) })
    }
}
