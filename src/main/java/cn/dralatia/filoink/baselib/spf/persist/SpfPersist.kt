/*
 * Persists store state by encoding it with a StateSerializer into a StorageEngine string and
 * decoding it back on load; createMiddleware saves after every action.
 */
package cn.dralatia.filoink.baselib.spf.persist

import cn.dralatia.android.quredux.Action
import cn.dralatia.android.quredux.IState
import cn.dralatia.android.quredux.IStore
import cn.dralatia.filoink.baselib.spf.engine.StorageEngine
import cn.dralatia.filoink.baselib.spf.serializer.StateSerializer

class SpfPersist<T : IState>(private val serializer: StateSerializer<T>, private val storageEngine: StorageEngine) {

    fun load(): T? {
        return serializer.decode(storageEngine.load())
    }

    fun save(state: T) {
        storageEngine.save(serializer.encode(state))
    }

    // saves the resulting state after every dispatched action
    fun createMiddleware(): (IStore<T>, Action, (Action) -> Unit) -> Unit {
        return { store, action, next ->
            next(action)
            // Read after next returns, so the saved state already includes this action's changes.
            save(store.getState())
        }
    }

}
