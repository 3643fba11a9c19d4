/*
 * Standalone ViewPager2 callback that reports scroll progress as (pos, nextPos, rate) and forwards
 * selected pages to lambdas. A lambda configures it, usually through
 * _registerOnPageChangeCallback. Each scrolled update is reduced to one absolute float, index plus
 * offset. That float is compared with the previous one to pick a direction. Forward motion reports
 * from the lower page to the higher, and backward motion from the higher to the lower.
 */
package cn.dralatia.filoink.widget.viewpager2

import androidx.viewpager2.widget.ViewPager2

class OnPageChangeCallbackImpl : ViewPager2.OnPageChangeCallback() {
    companion object {
        private val TAG = OnPageChangeCallbackImpl::class.java.simpleName
    }

    private var currentState = 0

    private var onPageScroll: ((pos: Int, nextPos: Int, rate: Float) -> Unit)? = null
    fun _onPageScroll(listener: (pos: Int, nextPos: Int, rate: Float) -> Unit) {
        onPageScroll = listener
    }

    private var onPageSelected: ((position: Int) -> Unit)? = null
    fun _onPageSelected(listener: (position: Int) -> Unit) {
        onPageSelected = listener
    }

    /**
     * An initial 0 means a first update at page 0 with no offset is ignored.
     */
    private var lastPositionOffsetTotal = 0.0f
    override fun onPageScrollStateChanged(state: Int) {
        currentState = state
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        val positionOffsetTotal = position + positionOffset
        // Duplicate totals are skipped, so listeners never see the same position twice in a row.
        if (positionOffsetTotal == lastPositionOffsetTotal) return
        // Equal totals never reach here, so this is true only for strictly increasing totals.
        val leftFragmentIsSelected = positionOffsetTotal >= lastPositionOffsetTotal

        if (leftFragmentIsSelected) {
            //pre
            val selected = position +
                    if (positionOffset == 0.0f) {
                        0
                    } else {
                        1
                    }
            onPageScroll?.invoke(
                selected - 1,
                selected,
                if (positionOffset == 0.0f) {
                    1.0f
                } else {
                    positionOffset
                }
            )
        } else {
            //next
            val selected = position + 1
            // Example: position 0 with offset 0.8 while going back gives the event (1, 0, 0.2).
            onPageScroll?.invoke(selected, selected - 1, 1 - positionOffset)
        }
        lastPositionOffsetTotal = positionOffsetTotal
    }

    override fun onPageSelected(position: Int) {
        onPageSelected?.invoke(position)
    }
}
