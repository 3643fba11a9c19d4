/*
 * Defines the password input contract: setState pushes a State in, and stateChanged registers its
 * listener.
 */
package cn.dralatia.filoink.baselib.components.input.pwd

interface IPwdInput {
    data class State(
            val title:String = "",
            val hint:String = "",
            val content:String = ""
    )

    fun setState(state: State)

    fun stateChanged(listener: (State) -> Unit)
}
