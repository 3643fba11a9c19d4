package cn.dralatia.android.quuikit.authcode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * 当前的 [AuthCodeWidget] 当中元素的创建代理
 * */
abstract class BaseDelegate {

    /**
     * 创建 [View]
     * */
    abstract fun onCreateView(inflater: LayoutInflater, parent: ViewGroup, position: Int): View

    /**
     * [View] 创建完毕过后的回调
     * */
    open fun onViewCreated(view: View) = Unit

    /**
     * 绑定数据
     * */
    abstract fun onBindView(view: View, data: Int)
}
