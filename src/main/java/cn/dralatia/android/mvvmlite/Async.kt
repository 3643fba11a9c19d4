/*
 * Models an asynchronous result as one of four states, each fixing its completed and shouldLoaded
 * flags.
 */
package cn.dralatia.android.mvvmlite

sealed class Async<out T>(val completed: Boolean, val shouldLoaded: Boolean) {
    /**
     * Returns null for every state except Succeed, which returns its value.
     */
    open operator fun invoke(): T? = null

    object Uninitialized : Async<Nothing>(false, true)

    data class Succeed<T>(val value: T) : Async<T>(true, false) {
        override fun invoke(): T = value
    }

    /**
     * Completed, yet shouldLoaded stays true, as in Uninitialized.
     */
    data class Failed<T>(val error: Throwable) : Async<T>(true, true)

    class Loading<T> : Async<T>(false, false)
}
