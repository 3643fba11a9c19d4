package cn.dralatia.filoink.baselib.listview

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

/**
 * Paging state of a list: the page last asked for (0 before the first, which is 1), that page's
 * request state, and whether a further page may follow.
 */
data class PageInfo<T>(
    val pageIndex: Int = 0,
    val pageSize: Int = 10,
    val asyncData: Async<List<T>> = Uninitialized,
    val canLoadMore: Boolean = false,
    val enableRefreshAnimate: Boolean = true
) {
    /**
     * Loading moves on to the next page; a full page lets one more follow, a failure stops loading
     * more until the list is refreshed.
     */
    fun reduce(req: Async<List<T>>): PageInfo<T> = when (req) {
        is Loading -> copy(pageIndex = pageIndex + 1, asyncData = req)
        is Success -> copy(asyncData = req, canLoadMore = req().size >= pageSize)
        else -> copy(asyncData = req, canLoadMore = false)
    }

    /**
     * The list after [req]: the first page replaces [items], a later one is appended to them.
     */
    fun handleResult(req: Async<List<T>>, items: List<T>): List<T> = when {
        // While loading or after a failure, the list stays as shown.
        req !is Success -> items
        // reduce(Loading) has already raised pageIndex, so 1 here means the first page.
        pageIndex <= 1 -> req()
        else -> items + req()
    }
}
