package cn.dralatia.filoink.baselib.components.appbar

import cn.dralatia.android.quuikit.iconfont.IIconView

/**
 * Alias lets callers of the app bar use IconData without importing the iconfont package.
 */
typealias IconData = IIconView.IconData

interface IAppbar {

    /**
     * @property startIcon 导航 icon
     * @property title 导航 标题
     * @property submit 提交按钮 文字
     * @property submitEnabled 提交按钮 enabled
     */
    data class State(
        var startIcon: IconData? = null,
        var title: String? = null,
        var submit: String? = null,
        var submitEnabled: Boolean = false,
        var submitEnableTextColor: Int? = null,
        var submitDisableTextColor: Int? = null
    )

    /**
     * Replaces the whole state at once; implementations redraw from it.
     */
    fun setState(state: State)

    /**
     * 导航 点击
     */
    fun onBack(block: () -> Unit)

    /**
     * 提交按钮 点击
     */
    fun onSubmit(block: () -> Unit)
}
