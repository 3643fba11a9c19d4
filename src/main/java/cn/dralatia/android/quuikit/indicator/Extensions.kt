/*
 * Shortcuts on QuIndicator. bind only builds an adapter, which still needs a delegate and
 * initialize before it is attached; the other functions forward to the attached adapter and do
 * nothing when none is set.
 */
package cn.dralatia.android.quuikit.indicator

// bind IndicatorVO
fun QuIndicator.bind(items: List<IndicatorVO> = emptyList()) =
    QuIndicatorAdapter(this, items)

// update to adapter.update
fun QuIndicator.update(newItems: List<IndicatorVO>) {
    this.adapter?.update(newItems)
}

fun QuIndicator.onLeave(index: Int, percent: Float, leftToRight: Boolean) {
    this.adapter?.onLeave(index, percent, leftToRight)
}

fun QuIndicator.onEnter(index: Int, percent: Float, leftToRight: Boolean) {
    this.adapter?.onEnter(index, percent, leftToRight)
}

fun QuIndicator.setCurrentIndex(positon: Int) {
    this.adapter?.setCurrentIndex(positon)
}
