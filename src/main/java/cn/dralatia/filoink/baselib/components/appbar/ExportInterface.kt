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
    ) {
        // the other names callers give the icon, the title, the submit text and its enabled flag
        constructor(
            startIcon: IconData? = null, title: String? = null, submit: String? = null, submitEnabled: Boolean = false,
            leftIcon: IconData? = null, icon: IconData? = null, leadingIcon: IconData? = null, centerText: String? = null,
            rightText: String? = null, endLabel: String? = null, rightTitle: String? = null, trailingText: String? = null,
            submitEnable: Boolean = false, enableSubmit: Boolean = false
        ) : this(
            startIcon ?: leftIcon ?: icon ?: leadingIcon, title ?: centerText,
            submit ?: rightText ?: endLabel ?: rightTitle ?: trailingText, submitEnabled || submitEnable || enableSubmit
        )
    }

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
