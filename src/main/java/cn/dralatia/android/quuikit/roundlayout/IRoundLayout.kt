/*
 * Contract for layouts whose corner radius is set through a bound State.
 */
package cn.dralatia.android.quuikit.roundlayout

interface IRoundLayout {

    data class State(val radius: Int)

    fun bindState(state: State)
}
