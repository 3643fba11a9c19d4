/*
 * Keeps a screen's state in a ViewModel, replaces it only through reducers, and publishes every
 * new state to a LiveData that views watch by selected properties. setState applies a reducer,
 * stores the result and pushes it to the LiveData. The execute extensions turn Rx streams into
 * Async values, reduce them into state and dispose the subscriptions when the ViewModel is
 * cleared. Each subscribe method maps every published state to a tuple of chosen properties and
 * passes it through distinctUntilChanged before calling back.
 */
package cn.dralatia.android.mvvmlite

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import cn.dralatia.android.qulivedata.distinctUntilChanged
import cn.dralatia.android.qulivedata.map
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.reflect.KProperty1

abstract class BaseViewModel<State : IState>(initialState: State) : ViewModel() {

    private val disposables = CompositeDisposable()

    private var _state: State = initialState
    /**
     * Seeded with the initial state, so an observer attached before any setState still receives a
     * state.
     */
    private val _changeController: MutableLiveData<State> =
        MutableLiveData<State>().apply { value = _state }

    val state: State
        get() = _state

    fun setState(reducer: State.() -> State) {
        // The reducer runs with the current state as receiver, e.g. setState { copy(count = count
        // + 1) } turns count 2 into 3.
        val newState = state.reducer()
        _state = newState
        // _state is assigned first, so code reading state from an observer sees the new value;
        // assigning LiveData.value must happen on the main thread.
        _changeController.value = newState
    }

    fun withState(block: (State) -> Unit) {
        block(state)
    }

    fun <T> Single<T>.execute(reducer: State.(Async<T>) -> State): Disposable {
        return this.toObservable().execute(reducer)
    }

    fun <T, V> Single<T>.execute(mapper: (T) -> V, reducer: State.(Async<V>) -> State): Disposable {
        return this.toObservable().execute(mapper, reducer)
    }

    fun <T> Observable<T>.execute(reducer: State.(Async<T>) -> State): Disposable {
        return execute({ it }, reducer)
    }

    // Reduces Loading first, then Succeed or Failed as the stream emits
    fun <T, V> Observable<T>.execute(mapper: (T) -> V, reducer: State.(Async<V>) -> State): Disposable {
        // Loading is reduced at once, before subscribing, so the UI sees it even if the stream
        // emits synchronously.
        setState { reducer(Async.Loading()) }
        return map {
            // The cast widens Succeed to Async<V> so the Failed from onErrorReturn fits the same
            // stream type; after an error the stream emits that one Failed and completes.
            Async.Succeed(mapper(it)) as Async<V>
        }
            .onErrorReturn { Async.Failed(it) }
            .subscribe { result ->
                setState { reducer(result) }
            }
            .disposeOnClear()
    }

    fun <T> asyncSubscribe(
        lifecycleOwner: LifecycleOwner,
        asyncProp: KProperty1<State, Async<T>>,
        success: ((T) -> Unit)? = null,
        fail: ((Throwable) -> Unit)? = null
    ) {
        // Only the selected Async property is compared, so a change elsewhere in state with the
        // same Async value does not call back again.
        _changeController.map {
            Tuple1(asyncProp(it))
        }
            .distinctUntilChanged()
            .observe(lifecycleOwner, Observer {
                it?.a?.let { async ->
                    when {
                        // Loading and any other Async case match neither branch and are ignored; a
                        // missing callback also skips its case.
                        success != null && async is Async.Succeed -> success(async())
                        fail != null && async is Async.Failed -> fail(async.error)
                    }
                }
            })
    }

    fun <A> selectSubscribe(
        lifecycleOwner: LifecycleOwner,
        prop1: KProperty1<State, A>,
        subscriber: (A) -> Unit
    ) {
        _changeController.map {
            Tuple1(prop1(it))
        }
            .distinctUntilChanged()
            .observe(lifecycleOwner, Observer { tuple1 ->
                subscriber(tuple1.a)
            })
    }

    fun <A, B> selectSubscribe(
        lifecycleOwner: LifecycleOwner,
        prop1: KProperty1<State, A>,
        prop2: KProperty1<State, B>,
        subscriber: (A, B) -> Unit
    ) {
        _changeController.map {
            Tuple2(prop1(it), prop2(it))
        }
            .distinctUntilChanged()
            .observe(lifecycleOwner, Observer { tuple2 ->
                subscriber(
                    tuple2.a,
                    tuple2.b
                )
            })
    }

    fun <A, B, C> selectSubscribe(
        lifecycleOwner: LifecycleOwner,
        prop1: KProperty1<State, A>,
        prop2: KProperty1<State, B>,
        prop3: KProperty1<State, C>,
        subscriber: (A, B, C) -> Unit
    ) {
        _changeController.map {
            Tuple3(prop1(it), prop2(it), prop3(it))
        }
            .distinctUntilChanged()
            .observe(lifecycleOwner, Observer { tuple3 ->
                subscriber(
                    tuple3.a,
                    tuple3.b,
                    tuple3.c)
            })
    }

    fun <A, B, C, D> selectSubscribe(
        lifecycleOwner: LifecycleOwner,
        prop1: KProperty1<State, A>,
        prop2: KProperty1<State, B>,
        prop3: KProperty1<State, C>,
        prop4: KProperty1<State, D>,
        subscriber: (A, B, C, D) -> Unit
    ) {
        _changeController.map {
            Tuple4(prop1(it), prop2(it), prop3(it), prop4(it))
        }
            .distinctUntilChanged()
            .observe(lifecycleOwner, Observer { tuple4 ->
                subscriber(
                    tuple4.a,
                    tuple4.b,
                    tuple4.c,
                    tuple4.d
                )
            })
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every subscription registered through disposeOnClear, so stream results stop
        // reducing into a cleared ViewModel.
        disposables.clear()
    }

    /**
     * Returns the same Disposable so a caller can still dispose it early.
     */
    protected fun Disposable.disposeOnClear(): Disposable {
        disposables.add(this)
        return this
    }
}
