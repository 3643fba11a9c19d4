/*
 * Extension functions on SmartRefreshLayout. One maps a PageInfo's page index and MvRx async state
 * onto the header and footer animations, and the other installs the classic header and footer.
 */
package cn.dralatia.filoink.baselib.listview

import android.content.Context

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 一次性处理[Async]请求状态，它在SmartRefreshLayout上暴露一个扩展函数。
 */
fun SmartRefreshLayout.handleState(pageInfo: PageInfo<*>) {

    when (pageInfo.pageIndex) {
        0 -> {

        }
        // Page 1 drives the header. Loading starts only the animation (animationOnly true, so no
        // refresh listener fires), unless a refresh is already running or the animation is
        // disabled. Fail and Success close the header after 400 ms, and Fail marks it failed with
        // no more data.
        1 -> {
            when (pageInfo.asyncData) {
                is Loading -> {
                    if (!isRefreshing && pageInfo.enableRefreshAnimate) {
                        autoRefresh(0, 0, 0f, true)
                    }
                }
                is Fail -> finishRefresh(400, false, true)
                is Success -> finishRefresh(400)
                else -> {}
            }
            if (pageInfo.asyncData is Success) {
            }
        }
        else -> {
            // Any other index drives the footer. Success ends load-more, and Fail ends it as
            // failed with no more data.
            when (pageInfo.asyncData) {
                is Success -> finishLoadMore()
                is Fail -> {
                    finishLoadMore(400)
                    finishLoadMore(400, false, true)
                }
                else -> {}
            }
        }
    }
    // This runs for every index, including 0, so load-more always follows canLoadMore.
    setEnableLoadMore(pageInfo.canLoadMore)
}


fun SmartRefreshLayout.setDefaultRefreshHeaderAndFooter(context: Context) {
    setRefreshHeader(ClassicsHeader(context))
    setRefreshFooter(ClassicsFooter(context))
}
