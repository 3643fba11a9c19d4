/*
 * Extensions that build an adapter for a QuTabLayout, push new items to it, and register a
 * DSL-built selection listener.
 */
package cn.dralatia.android.quuikit.tablayout

fun QuTabLayout.bind(items: List<TabVO>): TabLayoutAdapter {
    // The adapter is not installed on the layout until initialize() is called on it.
    return TabLayoutAdapter(items = items, tabLayout = this)
}

fun QuTabLayout.update(newItems: List<TabVO>) {
    adapter?.update(newItems)
}

fun QuTabLayout._addOnTabSelectedListener(init: OnTabSelectedListenerImpl.() -> Unit) {
    val listener = OnTabSelectedListenerImpl()
    listener.apply(init)

    this.addOnTabSelectedListener(listener)
}
