/*
 * Load-more controller contract built around a State of three flags. Each companion factory sets
 * only its own flag and leaves the others at their defaults.
 */
package cn.dralatia.android.quuikit.loadmore

interface ILoadMore {

    fun setState(state: State)

    data class State(
        val failed: Boolean = false,
        val loading: Boolean = false,
        val hasMore: Boolean = true
    ) {
        companion object {
            fun LOADING(): State = State(loading = true)
            fun FAILED(): State = State(failed = true)
            fun SUCCEED(hasMore: Boolean): State = State(hasMore = hasMore)
        }
    }
}
