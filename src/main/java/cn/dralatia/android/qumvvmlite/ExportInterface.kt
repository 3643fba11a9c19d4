/*
 * Re-exports RxJava Observable and the viewmodel types under this package. SavedState and
 * VoidState both alias IState.
 */
package cn.dralatia.android.qumvvmlite

typealias Observable<T> = io.reactivex.Observable<T>
typealias BaseViewModel<State> = cn.dralatia.android.qumvvmlite.viewmodel.BaseViewModel<State>
typealias SavedState = cn.dralatia.android.qumvvmlite.viewmodel.IState
typealias VoidState = cn.dralatia.android.qumvvmlite.viewmodel.IState
