/*
 * Base view model that lets subclasses turn an Observable or a Single into Async state updates
 * through public execute methods.
 */
package cn.dralatia.filoink.common.mvrx

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MvRxState
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Passes false as the debug-mode flag for every subclass.
 */
abstract class BaseViewModel<S : MvRxState>(initialState: S):BaseMvRxViewModel<S>(initialState,false) {

    @JvmName("executeObservable")
    fun <T> execute(observable: Observable<T>, action: S.(Async<T>) -> S) = observable.execute(action)

    @JvmName("executeSingle")
    fun <T> execute(single: Single<T>, action: S.(Async<T>) -> S) = single.execute(action)
}
