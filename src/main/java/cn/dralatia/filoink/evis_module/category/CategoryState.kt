/*
 * Holds the category list's request and notarize results, the displayed items, and the paging info
 * that the fragment watches through selectSubscribe.
 */
package cn.dralatia.filoink.evis_module.category

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.baselib.listview.PageInfo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class CategoryState(
    val request: Async<List<ItemVO>> = Uninitialized,
    val notarize: Async<String> = Uninitialized,
    val items: List<Any> = listOf(),
    val pageInfo: PageInfo<Any> = PageInfo()
) : MvRxState
