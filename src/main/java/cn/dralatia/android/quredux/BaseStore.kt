/*
 * Holds one state value and changes it in two ways: dispatch sends an action through a middleware
 * chain into the folded reducers, while setState writes directly. Every change is stored in _state
 * and then set on a LiveData that lifecycle-bound subscribers observe. execute turns Rx streams
 * into Async values saved through setState, and disposeOnClear keeps their Disposables until
 * clear.
 */
package cn.dralatia.android.quredux

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import cn.dralatia.android.qulivedata.distinctUntilChanged
import cn.dralatia.android.qulivedata.map
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.reflect.KProperty1

abstract class BaseStore<State : IState>(
        initialState: State,
        reducers: List<(State, Action) -> State>,
        middleware: List<(IStore<State>, Action, (Action) -> Unit) -> Unit>
) : IStore<State> {
    private var _state: State = initialState
    /**
     * Lets dispatch move actions from other threads onto the main thread.
     */
    private val dispatcherHandler = Handler(Looper.getMainLooper())
    private val reducer: (State, Action) -> State = combineReducers(reducers)
    private val _dispatchers: List<(Action) -> Unit> = _createDispatchers(middleware, _createReduceAndNotify())
    /**
     * Seeded with the initial state, so new observers receive it before any dispatch.
     */
    private val _changeController = MutableLiveData<State>().apply { value = initialState }
    private val disposables = CompositeDisposable()

    // Each middleware wraps the dispatcher built before it; index 0 runs the whole chain.
    private fun _createDispatchers(
            middleware: List<(IStore<State>, Action, (Action) -> Unit) -> Unit>,
            reduceAndNotify: (action: Action) -> Unit
    ): List<(action: Action) -> Unit> {
        val dispatchers: MutableList<(action: Action) -> Unit> = mutableListOf(reduceAndNotify)
        middleware.reversed().forEach {
            val next = dispatchers.last()
            dispatchers.add { action: Action ->
                it.invoke(this, action, next)
            }
        }
        // Example: middleware [m1, m2] yields [m1→m2→reduce, m2→reduce, reduce]; a middleware that
        // never calls next keeps the action from the reducers.
        return dispatchers.reversed().toList()
    }

    private fun _createReduceAndNotify(): (action: Action) -> Unit {
        return { action: Action ->
            this._state = reducer.invoke(this._state, action)
            this._changeController.value = _state
        }
    }

    private fun combineReducers(reducers: List<(State, Action) -> State>): (State, Action) -> State {
        return { state: State, action: Action ->
            reducers.fold(state) { acc: State, reducer: (State, Action) -> State ->
                reducer.invoke(acc, action)
            }
        }
    }

    override fun dispatch(action: Action) {
        // Off the main thread the action is posted and runs later, so getState right after
        // dispatch may still return the old state.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            _dispatchers[0].invoke(action)
        } else {
            dispatcherHandler.post { _dispatchers[0].invoke(action) }
        }
    }

    /**
     * Skips middleware and reducers; the setter gets the current state as receiver and must return
     * the whole new state.
     */
    override fun setState(stateSetter: State.() -> State) {
        _state = stateSetter(_state)
        _changeController.value = _state
    }

    override fun getState(): State = _state

    override fun withState(stateGetter: (State) -> Unit) {
        stateGetter(_state)
    }

    override fun subscribe(lifecycleOwner: LifecycleOwner, subscriber: (state: State) -> Unit) {
        _changeController.distinctUntilChanged().observe(lifecycleOwner, Observer(subscriber))
    }

    override fun <A> selectSubscribe(
            lifecycleOwner: LifecycleOwner,
            prop1: KProperty1<State, A>,
            subscriber: (a: A) -> Unit
    ) {
        // The Tuple1 data class compares by the selected value, so changes to other properties do
        // not reach the subscriber.
        _changeController
                .map { Tuple1(prop1.get(it!!)) }
                .distinctUntilChanged()
                .observe(lifecycleOwner, Observer { subscriber(it!!.a) })
    }

    override fun <A, B> selectSubscribe(
            lifecycleOwner: LifecycleOwner,
            prop1: KProperty1<State, A>,
            prop2: KProperty1<State, B>,
            subscriber: (a: A, b: B) -> Unit
    ) {
        _changeController
                .map { Tuple2(prop1.get(it!!), prop2.get(it)) }
                .distinctUntilChanged()
                .observe(lifecycleOwner, Observer { subscriber(it!!.a, it.b) })
    }


    override fun <T, V> Single<T>.execute(mapper: (T) -> V, asyncSetter: State.(Async<V>) -> State): Disposable {
        return toObservable().execute(mapper, asyncSetter)
    }

    override fun <T, V> Observable<T>.execute(mapper: (T) -> V, asyncSetter: State.(Async<V>) -> State): Disposable {

        // Loading is set on subscribe, each item becomes Succeed of the mapped value, and an
        // error, also one thrown by mapper, becomes Failed and ends the stream.
        return doOnSubscribe { setState { asyncSetter(Async.Loading()) } }
                .map { Async.Succeed(mapper(it)) as Async<V> }
                .onErrorReturn { Async.Failed<V>(it) }
                .subscribe { async -> setState { asyncSetter(async) } }
    }

    override fun Disposable.disposeOnClear(): Disposable {
        disposables.add(this)
        return this
    }

    /**
     * Disposes everything registered through disposeOnClear; the owner calls it when it discards
     * the store.
     */
    fun clear() {
        // Unlike dispose, CompositeDisposable.clear keeps the container usable, so later
        // disposeOnClear calls still register.
        disposables.clear()
    }

}
