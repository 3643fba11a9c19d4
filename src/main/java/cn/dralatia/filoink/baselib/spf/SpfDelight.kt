/*
 * Builds one process-wide state store for AppState, starting from whatever SpfPersist loads and
 * wiring it to reducers and middleware, one of which comes from the same SpfPersist. initialize
 * must run before store, state, getState or dispatch, because they all read storeRef, which stays
 * unset until then. dispatch and the accessors only forward to that store.
 */
package cn.dralatia.filoink.baselib.spf

import android.content.Context
import cn.dralatia.android.quredux.Action
import cn.dralatia.android.quredux.Store
import cn.dralatia.filoink.baselib.po.AppState
import cn.dralatia.filoink.baselib.spf.engine.SpfStorageEngine
import cn.dralatia.filoink.baselib.spf.engine.StorageEngine
import cn.dralatia.filoink.baselib.spf.middleware.loggerMiddleware
import cn.dralatia.filoink.baselib.spf.middleware.profileMiddleware
import cn.dralatia.filoink.baselib.spf.persist.SpfPersist
import cn.dralatia.filoink.baselib.spf.reducer.authReducer
import cn.dralatia.filoink.baselib.spf.reducer.configReducer
import cn.dralatia.filoink.baselib.spf.reducer.loginReducer
import cn.dralatia.filoink.baselib.spf.reducer.logoutReducer
import cn.dralatia.filoink.baselib.spf.reducer.notarizeReducer
import cn.dralatia.filoink.baselib.spf.reducer.profileReducer
import cn.dralatia.filoink.baselib.spf.reducer.pwdModifyReducer
import cn.dralatia.filoink.baselib.spf.serializer.JsonSerializer
import cn.dralatia.filoink.baselib.spf.serializer.StateSerializer

/**
 * Singleton facade over the app state store, which is loaded from and
 * persisted to shared preferences.
 */
class SpfDelight private constructor() {

    companion object {
        /**
         * by lazy with the default mode creates the instance once, under synchronization, on first
         * access.
         */
        val INSTANCE: SpfDelight by lazy { SpfDelight() }
    }

    /**
     * Calling initialize again replaces this store, while callers that kept the old one from store
     * keep using it.
     */
    private lateinit var storeRef: Store<AppState>

    val store: Store<AppState> get() = storeRef
    /**
     * JvmName keeps this getter's JVM signature from clashing with the explicit getState() below.
     */
    val state: AppState @JvmName("state") get() = storeRef.getState()

    fun getState(): AppState = state

    fun initialize(context: Context) {
        val defaultState = AppState()
        val serializer: StateSerializer<AppState> = JsonSerializer()
        val engine: StorageEngine = SpfStorageEngine(context)
        val persist = SpfPersist(serializer, engine)

        // A null from load means nothing usable was restored, so a fresh AppState() is used
        // instead.
        var initialState = persist.load()
        if (initialState == null) {
            initialState = defaultState
        }

        val reducers = listOf(
            ::loginReducer,
            ::logoutReducer,
            ::profileReducer,
            ::pwdModifyReducer,
            ::notarizeReducer,
            ::configReducer,
            ::authReducer
        )

        val middleware = listOf(
            ::loggerMiddleware,
            ::profileMiddleware,
            persist.createMiddleware()
        )

        storeRef = Store(initialState, reducers, middleware)
    }

    fun dispatch(action: Action) {
        storeRef.dispatch(action)
    }
}
