/*
 * Runs a Redux-style store inside an AndroidViewModel. Dispatched actions pass through a
 * middleware chain and then through reducers, which fold a new state. Each new state is written
 * both to _state and to a MutableLiveData, and subscribers observe that LiveData, either whole or
 * through selected properties filtered by distinctUntilChanged. The Rx execute methods turn a
 * Single or Observable into Loading, Succeed or Failed values that are written into state.
 * Disposables registered through disposeOnClear are disposed when the ViewModel is cleared.
 */
package cn.dralatia.android.qumvvmlite.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import cn.dralatia.android.qulivedata.distinctUntilChanged
import cn.dralatia.android.qulivedata.map
import cn.dralatia.android.qumvvmlite.Action

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlin.reflect.KProperty1

internal typealias Dispatcher = (Action) -> Unit

typealias Reducer<State> = (state: State, action: Action) -> State

typealias BaseMiddleWare<State> = (store: IStore<State>, action: Action, next: (Action) -> Unit) -> Unit

abstract class BaseViewModel<State : IState>(
        application: Application,
        initialState: State,
        reducers: List<(State, Action) -> State> = emptyList(),
        middleware: List<BaseMiddleWare<State>> = emptyList()
) : AndroidViewModel(application), IStore<State> {

    private var _state: State = initialState
    /**
     * Reducers are applied left to right, each receiving the previous one's output; with an empty
     * list, the state comes back unchanged.
     */
    private val reducer = combineReducers(reducers)
    private val _dispatchers = createDispatchers(middleware, _createReducerAndNotify())
    private val _changeController = MutableLiveData<State>()
    private val disposables = CompositeDisposable()

    init {
        // Seeds the LiveData so the first observer gets the initial state at once.
        _changeController.value = _state
    }

    // Chains the middleware in front of the reducing dispatcher; the first entry runs the whole chain.
    private fun createDispatchers(
            middleware: List<BaseMiddleWare<State>>,
            dispatcher: Dispatcher
    ): List<Dispatcher> {
        // For middleware [m1, m2], the reversed loop first wraps m2 around the reducer, then wraps
        // m1 around that wrapper, giving [d, w2, w1]. Reversing yields [w1, w2, d], so index 0
        // runs m1, then m2, then the reducer.
        val list = mutableListOf(dispatcher)
        middleware.reversed().forEach { f ->
            val next = list.last()
            list.add { action -> f(this, action, next) }
        }
        return list.reversed()
    }

    /**
     * The reducer writes both _state and the LiveData. LiveData.setValue must run on the main
     * thread, so dispatch carries that requirement too.
     */
    private fun _createReducerAndNotify() = { action: Action ->
        _state = reducer(_state, action)
        _changeController.value = _state

    }

    private fun combineReducers(reducers: List<Reducer<State>>): Reducer<State> =
            { state, action ->
                reducers.fold(state) { s, r ->
                    r(s, action)
                }
            }

    override fun dispatch(action: Action) {
        _dispatchers[0](action)
    }

    /**
     * Skips the middleware and reducers and replaces state directly. It has the same main-thread
     * requirement as dispatch.
     */
    override fun setState(stateSetter: State.() -> State) {
        _state = stateSetter(_state)
        _changeController.value = _state
    }

    override fun getState(): State {
        return _state
    }

    override fun withState(getter: (State) -> Unit) {
        getter(_state)
    }

    override fun subscribe(lifecycleOwner: LifecycleOwner, subscriber: (State) -> Unit) {
        // An emitted state equal to the previous one is dropped, so a setter that returns an equal
        // state does not notify again.
        _changeController.distinctUntilChanged().observe(lifecycleOwner, Observer { subscriber(it) })
    }

    override fun <A> selectSubscribe(
            lifecycleOwner: LifecycleOwner,
            prop1: KProperty1<State, A>,
            subscriber: (A) -> Unit
    ) {
        // Each call builds its own mapped chain. The subscriber fires only when the selected value
        // differs from the last one this chain saw.
        _changeController
                .map { Tuple1(prop1(it)) }
                .distinctUntilChanged()
                .observe(lifecycleOwner, Observer { subscriber(it.a) })
    }

    override fun <A, B> selectSubscribe(
            lifecycleOwner: LifecycleOwner,
            prop1: KProperty1<State, A>,
            prop2: KProperty1<State, B>,
            subscriber: (A, B) -> Unit
    ) {
        _changeController
                .map { Tuple2(prop1(it), prop2(it)) }
                .distinctUntilChanged()
                .observe(lifecycleOwner, Observer { subscriber(it.a, it.b) })
    }

    override fun <A, B, C> selectSubscribe(
            lifecycleOwner: LifecycleOwner,
            prop1: KProperty1<State, A>,
            prop2: KProperty1<State, B>,
            prop3: KProperty1<State, C>,
            subscriber: (A, B, C) -> Unit
    ) {
        _changeController
                .map { Tuple3(prop1(it), prop2(it), prop3(it)) }
                .distinctUntilChanged()
                .observe(lifecycleOwner, Observer { subscriber(it.a, it.b, it.c) })
    }

    override fun <T> asyncSubscribe(
            lifecycleOwner: LifecycleOwner,
            asyncProp: KProperty1<State, Async<T>>,
            onProcess: (() -> Unit)?,
            onFail: ((Throwable) -> Unit)?,
            onSuccess: ((T) -> Unit)?
    ) {
        _changeController
                .map { Tuple1(asyncProp(it)) }
                .distinctUntilChanged()
                .observe(lifecycleOwner, Observer {
                    // Repeated equal Async values are already filtered out, so each callback runs
                    // once per transition. Any other Async subtype is ignored.
                    when (val async = it.a) {
                        is Async.Loading -> onProcess?.invoke()
                        is Async.Failed -> onFail?.invoke(async.error)
                        is Async.Succeed -> onSuccess?.invoke(async.value)
                        else -> {}
                    }
                })
    }

    override fun <T, V> execute(
            single: Single<T>,
            mapper: (T) -> V,
            asyncSetter: State.(Async<V>) -> State
    ): Disposable {
        return execute(single.toObservable(), mapper, asyncSetter)
    }

    override fun <T, V> execute(
            observable: Observable<T>,
            mapper: (T) -> V,
            asyncSetter: State.(Async<V>) -> State
    ): Disposable {
        // Loading is written on subscription, before any item arrives. Each item becomes Succeed,
        // and an error becomes one Failed value that ends the stream instead of reaching subscribe
        // as an error.
        return observable.doOnSubscribe {
            setState { asyncSetter(Async.Loading()) }
        }
                .map { it.let { Async.Succeed(mapper(it)) } as Async<V> }
                .onErrorReturn {
                    Async.Failed<V>(it)
                }
                .subscribe {
                    setState { asyncSetter(it) }
                }
    }


    /**
     * Returns the same Disposable so the call can be chained after execute.
     */
    override fun Disposable.disposeOnClear() = this.also { disposables.add(it) }

    override fun onCleared() {
        // Disposes everything that was added and leaves the container usable.
        disposables.clear()
    }
}
