/*
 * Concrete final store that adds nothing to BaseStore and only forwards its constructor arguments.
 */
package cn.dralatia.android.quredux

class Store<State : IState>(
        initialState: State,
        reducers: List<(State, Action) -> State>,
        middleware: List<(IStore<State>, Action, (Action) -> Unit) -> Unit>
) : BaseStore<State>(initialState, reducers, middleware)
