/*
 * ViewPager2 page-change callback that turns raw scroll updates into (pos, nextPos, rate) events
 * for an optional listener and forwards page selection to a second optional listener. It compares
 * each absolute scroll position, the page index plus its fraction, with the previous one to tell
 * whether paging moves toward higher or lower indices. Set listeners through the underscore
 * methods before the callback fires; unset listeners are skipped.
 */
package cn.dralatia.filoink.widget.viewpager2

import androidx.viewpager2.widget.ViewPager2

abstract class AbsViewPagerPageChangeCallback : ViewPager2.OnPageChangeCallback() {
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
     * Starts at 0, so a first update at total 0 is dropped and any larger first total counts as
     * forward.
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
        // An unchanged total emits nothing and leaves the stored total as it is.
        if (positionOffsetTotal == lastPositionOffsetTotal) return
        val leftFragmentIsSelected = positionOffsetTotal >= lastPositionOffsetTotal

        // Example: moving forward, position 2 with offset 0.3 gives selected 3 and the event (2,
        // 3, 0.3); a settled offset 0 gives selected 2 and the event (1, 2, 1.0).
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
            // Example: moving back, position 1 with offset 0.6 gives the event (2, 1, 0.4), so
            // rate grows as page 1 comes into view.
            onPageScroll?.invoke(selected, selected - 1, 1 - positionOffset)
        }
        lastPositionOffsetTotal = positionOffsetTotal
    }

    override fun onPageSelected(position: Int) {
        onPageSelected?.invoke(position)
    }
}
