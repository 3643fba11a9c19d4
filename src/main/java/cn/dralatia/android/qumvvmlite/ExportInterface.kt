package cn.dralatia.android.qumvvmlite

/**
 * Aliases let callers use these shorter names in place of the underlying types.
 */
typealias Observable<T> = Stream<T>
typealias BaseViewModel<State> = PersistenceViewModel<State>
typealias SavedState = State
typealias VoidState = State
