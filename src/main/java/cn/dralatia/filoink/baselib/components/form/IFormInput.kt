/*
 * A form row contract: it receives display state and reports edited text.
 */
package cn.dralatia.filoink.baselib.components.form

interface IFormInput {


    /**
     * An immutable snapshot of everything the row displays.
     */
    data class State(
            val title: String = "",
            val hint: String = "",
            val content: String = "",
            val showDivider: Boolean = true,
            val editable: Boolean = true
    )

    fun setState(state: State)

    fun contentChanged(block: (String) -> Unit)

}
