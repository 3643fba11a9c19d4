package cn.dralatia.filoink.baselib.spf.middleware

import android.util.Log

import cn.dralatia.android.quredux.Action
import cn.dralatia.android.quredux.IStore
import cn.dralatia.filoink.baselib.po.AppState

fun loggerMiddleware(store: IStore<AppState>,
                             action: Action,
                             nextDispatcher: (Action) -> Unit) {
    // Logged before the next dispatcher runs, so the action shows ahead of its result.
    Log.d("SpfDelight", "dispatching action: $action")
    nextDispatcher(action)
    // Read after the next dispatcher returns, so it identifies the state this action produced without printing its contents.
    Log.d("SpfDelight", "next state: ${store.getState().javaClass.simpleName}@${Integer.toHexString(System.identityHashCode(store.getState()))}")
}
