/*
 * Shortcuts to build a StatusAdapter for a layout, or to show a single status.
 */
package cn.dralatia.android.quuikit.statuslayout

fun QuStatusLayout.bind(items: List<StatusVO> = emptyList()): StatusAdapter {
    return StatusAdapter(items, this)
}

fun QuStatusLayout.update(item: StatusVO) {
    getAdapter()?.update(listOf(item))
}
