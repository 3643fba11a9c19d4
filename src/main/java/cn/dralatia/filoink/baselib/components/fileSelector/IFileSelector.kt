/*
 * File-picker contract: a `State` holding a title and an optional file name, plus one tap
 * callback.
 */
package cn.dralatia.filoink.baselib.components.fileSelector

interface IFileSelector {
    data class State(
        val title: String = "",
        val name: String? = null
    )

    fun setState(state: State)
    fun itemClick(block: () -> Unit)
}
