/*
 * Models an asynchronous result as a state value and as an Action.
 */
package cn.dralatia.android.qumvvmlite.viewmodel

import cn.dralatia.android.qumvvmlite.Action

/**
 * complete is true for Succeed and Failed. shouldLoad is true for Uninitialized and Failed, so a
 * failed load may be retried.
 */
sealed class Async<out T>(
        val complete: Boolean,
        val shouldLoad: Boolean
) : Action {
    /**
     * Returns the value only for Succeed, and null otherwise.
     */
    open operator fun invoke(): T? {
        return null
    }

    object Uninitialized : Async<Nothing>(false, true)

    /**
     * Not a data class, so two Loading instances are unequal.
     */
    class Loading<T> : Async<T>(false, false)

    data class Succeed<T> constructor(
            val value: T
    ) : Async<T>(true, false) {
        override operator fun invoke(): T = value
    }

    data class Failed<T> constructor(
            val error: Throwable
    ) : Async<T>(true, true)
}
