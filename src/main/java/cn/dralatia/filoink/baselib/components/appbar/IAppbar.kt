/*
 * Describes an app bar as one immutable State value plus back and submit callback hooks.
 */
package cn.dralatia.filoink.baselib.components.appbar

import cn.dralatia.android.quuikit.iconfont.IIconView

interface IAppbar {

    /**
     * By default there is no start icon, the title and submit text are empty, and submit is
     * disabled.
     */
    data class State(
        val startIcon : IIconView.IconData? = null,
        val title: String = "",
        val submit: String = "",
        val submitEnabled: Boolean = false,
        val submitEnableTextColor: Int? = null, //  true 情况下的标题色
        val submitDisableTextColor :Int? = null // false 情况下的标题色
    )


    fun setState(state:State)
    fun onBack(block: () -> Unit)
    fun onSubmit(block: () -> Unit)
}
