package cn.dralatia.android.quuikit.countdown

/**
 * 倒计时控件模板，所有的倒计时控件都要实现这个接口
 */
interface CountDownWidget {

    /**
     * 开始倒计时
     */
    fun start()

}
