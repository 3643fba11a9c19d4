/*
 * Defines the common input contract: setState pushes a whole State in, and stateChanged registers
 * the listener that receives each new State.
 */
package cn.dralatia.filoink.baselib.components.input.common

interface ICommonInput {
    data class State(
            val country:String = "",
            val hint:String = "",
            val content:String = "",
            val inputType:Int = FLCommonInputWidget.TEXT
    )

    fun setState(state: State)

    fun stateChanged(listener: (State) -> Unit)
}
