/*
 * Middleware that, on an OnAuth action, starts a profile request through UserApi and, when it
 * emits, dispatches OnProfile with the response as a new action on the store. The request is only
 * subscribed here, so OnAuth does not wait for the profile before moving on.
 */
package cn.dralatia.filoink.baselib.spf.middleware

import cn.dralatia.android.quredux.Action
import cn.dralatia.android.quredux.IStore
import cn.dralatia.android.utillib.io2main
import cn.dralatia.filoink.baselib.dto.ProfileResponse
import cn.dralatia.filoink.baselib.http.handle
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.baselib.po.AppState
import cn.dralatia.filoink.baselib.spf.action.OnProfile
import cn.dralatia.filoink.baselib.spf.reducer.OnAuth
import cn.dralatia.filoink.net.QuClient

import io.reactivex.functions.Consumer

fun profileMiddleware(store: IStore<AppState>,
                            action: Action,
                            nextDispatcher: (Action) -> Unit) {
    // after authentication the profile is fetched and dispatched
    if (action is OnAuth) {
        QuClient.INSTANCE.provideApi(UserApi::class.java)
                .profile()
                .handle()
                .io2main()
                .subscribe(Consumer<ProfileResponse> { profile ->
                    store.dispatch(OnProfile(profile))
                }, Consumer<Throwable> { })
    }

    // Runs for every action, OnAuth included, without waiting for the profile response.
    nextDispatcher(action)
}
