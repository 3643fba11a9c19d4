/*
 * Contract for a store: state changes through dispatch or setState, is read with getState or
 * withState, and reaches observers bound to a LifecycleOwner; execute and disposeOnClear connect
 * Rx streams to state.
 */
package cn.dralatia.android.quredux

import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import kotlin.reflect.KProperty1

interface IStore<State : IState> {
    fun dispatch(action: Action)

    fun setState(stateSetter: State.() -> State)

    fun getState(): State

    fun withState(stateGetter: (state: State) -> Unit)

    fun subscribe(lifecycleOwner: LifecycleOwner, subscriber: (state: State) -> Unit)

    fun <A> selectSubscribe(
            lifecycleOwner: LifecycleOwner,
            prop1: KProperty1<State, A>,
            subscriber: (a: A) -> Unit
    )

    fun <A, B> selectSubscribe(
            lifecycleOwner: LifecycleOwner,
            prop1: KProperty1<State, A>,
            prop2: KProperty1<State, B>,
            subscriber: (a: A, b: B) -> Unit
    )

    /**
     * Both execute overloads are extensions, so they are called on a stream inside the store's
     * scope.
     */
    fun <T, V> Observable<T>.execute(
            mapper: (T) -> V,
            asyncSetter: State.(Async<V>) -> State
    ): Disposable

    fun <T, V> Single<T>.execute(
            mapper: (T) -> V,
            asyncSetter: State.(Async<V>) -> State
    ): Disposable

    fun Disposable.disposeOnClear(): Disposable
}
