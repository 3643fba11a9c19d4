/*
 * Sealed load states: only Succeed returns its value from invoke, and every other state returns
 * null.
 */
package cn.dralatia.android.quredux

/**
 * shouldLoad is true only for Uninitialized and Failed, so a load is wanted before the first
 * attempt or after an error.
 */
sealed class Async<out T>(val complete: Boolean, val shouldLoad: Boolean) : Action {
    open operator fun invoke(): T? = null

    /**
     * 未初始化
     */
    object Uninitialized: Async<Nothing>(false, true)

    /**
     *  加载中
     */
    class Loading<T> : Async<T>(false, false)

    /**
     * 加载成功
     */
    data class Succeed<T>(val value: T): Async<T>(true, false) {
        override fun invoke(): T? = value
    }

    /**
     * 加载失败
     */
    data class Failed<T>(val error: Throwable): Async<T>(true, true)
}
