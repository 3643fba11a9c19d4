/*
 * Keeps one app-wide store that records the time of the latest permission request. dispatch()
 * passes each action through the logging middleware and on to the reducer. subscribe() binds a
 * listener to a lifecycle owner. The state holds -1 until the first action is reduced.
 */
package cn.dralatia.android.qupermission

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import cn.dralatia.android.quredux.Action
import cn.dralatia.android.quredux.IStore
import cn.dralatia.android.quredux.Store

class RequestManager private constructor() {

    private val store: Store<QuPermission.State> = Store(
        initialState = QuPermission.State(-1),
        reducers = listOf(this::reducer),
        middleware = listOf(this::logger)
    )

    companion object {
        // The instance is created on first access; the private constructor allows no other
        // instance.
        val INSTANCE: RequestManager by lazy { RequestManager() }
    }

    fun subscribe(lifecycleOwner: LifecycleOwner, subscriber: (QuPermission.State) -> Unit) {
        store.subscribe(lifecycleOwner, subscriber)
    }

    fun dispatch(action: QuPermission.Action) {
        store.dispatch(action)
    }

    private fun reducer(state: QuPermission.State, action: Action): QuPermission.State {
        // Only QuPermission.Action replaces requestAt; any other action leaves the state
        // unchanged.
        return when (action) {
            is QuPermission.Action -> state.copy(requestAt = action.requestAt)
            else -> state
        }
    }

    private fun logger(
        store: IStore<QuPermission.State>,
        action: Action,
        nextDispatcher: (Action) -> Unit
    ) {
        Log.d("QuPermission", "dispatching action: $action")
        // Because the state is read after passing the action on, the second log shows the
        // reducer's result.
        nextDispatcher(action)
        Log.d("QuPermission", "next state: ${store.getState()}")
    }

}
