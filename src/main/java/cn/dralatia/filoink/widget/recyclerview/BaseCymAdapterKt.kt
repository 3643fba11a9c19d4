/*
 * Extension helpers that install a BaseCymBinderAdapter on a RecyclerView, find it again and push
 * diffed data into it, plus a chainable way to add providers to BaseCymAdapter. Call
 * initQuickBindAdapter first, because the lookup and diff helpers return null or do nothing when
 * the adapter is missing or of another type.
 */
package cn.dralatia.filoink.widget.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.provider.BaseItemProvider

fun BaseCymAdapter.addProvider(provider: BaseItemProvider<MultiItemEntity>): BaseCymAdapter = apply {
    addItemProvider(provider)
}

fun RecyclerView.initQuickBindAdapter(
    lm: RecyclerView.LayoutManager? = null
): BaseCymBinderAdapter {
    // With no manager given, a LinearLayoutManager in its default vertical orientation is used.
    this.layoutManager = lm ?: LinearLayoutManager(context)
    itemAnimator = null
    adapter = BaseCymBinderAdapter()
    return (adapter as BaseCymBinderAdapter)
}

fun RecyclerView.getBinderAdapter(): BaseCymBinderAdapter? {
    if (adapter is BaseCymBinderAdapter) {
        return adapter as BaseCymBinderAdapter
    }
    return null
}

fun RecyclerView.setBindAdapterDiffData(dataList: Collection<Any>) {
    // Collections that are not Lists, such as sets, match no branch and are ignored.
    when (dataList) {
        is List<Any> -> {
            // The list is copied into a new mutable list, so the adapter holds its own list and
            // not the caller's.
            getBinderAdapter()?.setDiffNewData(dataList.toMutableList())
        }
        is MutableList<Any> -> {
            getBinderAdapter()?.setDiffNewData(dataList)
        }
    }
}

fun RecyclerView.getQuickBinderAdapter(): BaseCymBinderAdapter? = adapter as? BaseCymBinderAdapter
