/*
 * Store contract for an immutable State. Callers read the state, replace it through reducers,
 * observe it tied to a LifecycleOwner, and turn Rx streams into Async steps.
 */
package cn.dralatia.android.qumvvmlite.viewmodel

import androidx.lifecycle.LifecycleOwner

import cn.dralatia.android.qumvvmlite.Action

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import kotlin.reflect.KProperty1

interface IStore<State : IState> {
    fun getState(): State

    fun subscribe(lifecycleOwner: LifecycleOwner, subscriber: (state: State) -> Unit)

    /**
     * The setter receives the current state as receiver and returns the replacement state.
     */
    fun setState(stateSetter: State.() -> State)

    fun withState(getter: State.() -> Unit)

    fun dispatch(action: Action)

    /**
     * mapper converts each emission to V. asyncSetter folds each Async<V> into the state, and the
     * returned Disposable allows cancelling.
     */
    fun <T, V> execute(observable: Observable<T>, mapper: (T) -> V, asyncSetter: State.(Async<V>) -> State): Disposable

    fun <T, V> execute(single: Single<T>, mapper: (T) -> V, asyncSetter: State.(Async<V>) -> State): Disposable

    /**
     * 监听[Async]状态
     */
    fun <T> asyncSubscribe(lifecycleOwner: LifecycleOwner,
                           asyncProp: KProperty1<State, Async<T>>,
                           onProcess: (() -> Unit)? = null,
                           onFail: ((Throwable) -> Unit)? = null,
                           onSuccess: ((T) -> Unit)? = null)

    /**
     * Subscribes to one property read through a KProperty1; the two- and three-property overloads
     * pass each value as its own argument.
     */
    fun <A> selectSubscribe(
            lifecycleOwner: LifecycleOwner,
            prop1: KProperty1<State, A>,
            subscriber: (data: A) -> Unit
    )

    fun <A, B> selectSubscribe(
            lifecycleOwner: LifecycleOwner,
            prop1: KProperty1<State, A>,
            prop2: KProperty1<State, B>,
            subscriber: (a: A, b: B) -> Unit
    )


    fun <A, B, C> selectSubscribe(
            lifecycleOwner: LifecycleOwner,
            prop1: KProperty1<State, A>,
            prop2: KProperty1<State, B>,
            prop3: KProperty1<State, C>,
            subscriber: (a: A, b: B, c: C) -> Unit)

    /**
     * Declared as a member extension, so it can only be called within a store's scope.
     */
    fun Disposable.disposeOnClear(): Disposable
}
