/*
 * bind only creates the adapter, and initialize attaches it; update does nothing when no adapter
 * is set.
 */
package cn.dralatia.android.quuikit.flex

fun QuFlexLayout.bind(items: List<ItemVO>): FlexLayoutAdapter {
    return FlexLayoutAdapter(items, this)
}

fun QuFlexLayout.update(newItems: List<ItemVO>) {
    adapter?.update(newItems)
}
