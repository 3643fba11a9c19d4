/*
 * Typealiases naming the function shapes of reducers, dispatchers, subscribers and middleware; a
 * middleware gets the store, the action and the next dispatcher.
 */
package cn.dralatia.android.quredux

typealias Reducer<State> = (state: State, action: Action) -> State

typealias Dispatcher = (action: Action) -> Unit

typealias Subscriber<State> = (state: State) -> Unit

typealias Subscriber1<State, A> = (a: A) -> Unit

typealias Subscriber2<State, A, B> = (a: A, b: B) -> Unit

typealias Middleware<State> = (
        store: IStore<State>,
        action: Action,
        next: Dispatcher
) -> Unit
