/*
 * A tappable image tile contract that takes a title and optional image URL.
 */
package cn.dralatia.filoink.baselib.components.imageSelector

interface IImageSelector {



    data class State(
        val title: String = "",
        val url: String? = null
    )

    fun setState(state: State)

    fun itemClick(block: () -> Unit)
}
