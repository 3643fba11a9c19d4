/*
 * Turns ViewPager2 scroll progress into paired leave and enter callbacks and forwards page
 * selection. Each scroll event compares position plus offset with the previous sum to find the
 * direction. It then reports the leaving page, the entering page and a progress value that grows
 * toward 1 either way.
 */
package cn.dralatia.android.quuikit.viewpager2

import androidx.viewpager2.widget.ViewPager2

class OnPageChangeCallbackImpl(
    private var onLeave: ((pos: Int, offset: Float, isInAnim: Boolean) -> Unit)? = null,
    private var onEnter: ((pos: Int, offset: Float, isInAnim: Boolean) -> Unit)? = null

) : ViewPager2.OnPageChangeCallback() {
    /**
     * Starts at 0, so a first event at page 0 with no offset is skipped.
     */
    private var lastPositionOffSetSum = 0f
    private var onPageSelected: ((pos: Int) -> Unit)? = null

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        val positionOffSetSum = position + positionOffset
        if (positionOffSetSum == lastPositionOffSetSum) return
        var leavePos: Int
        var enterPos: Int
        var inProgress: Float
        // Nothing changes this value, so handlers always receive true.
        var isInAnim = true

        // Equal sums returned early, so this branch means forward. Example: going from sum 0 to
        // position 0 with offset 0.3 gives leave 0, enter 1 and progress 0.3; settling at position
        // 1 with offset 0 gives leave 0, enter 1 and progress 1.
        if (positionOffSetSum >= lastPositionOffSetSum) {
            // Scrolling forward: the entering page is the next one unless the scroll has settled
            enterPos = if (positionOffset == 0f) position else position + 1
            leavePos = enterPos - 1
            inProgress = if (positionOffset == 0f) 1f else positionOffset
        } else {
            // Backward example: going from sum 1 to position 0 with offset 0.6 gives leave 1,
            // enter 0 and progress 0.4.
            leavePos = position + 1
            enterPos = position
            inProgress = 1 - positionOffset
        }
        onLeave?.invoke(leavePos, inProgress, isInAnim)
        onEnter?.invoke(enterPos, inProgress, isInAnim)
        lastPositionOffSetSum = positionOffSetSum
    }

    fun onLeave(onLeave: (pos: Int, offset: Float, isInAnim: Boolean) -> Unit) {
        this.onLeave = onLeave
    }

    fun onEnter(onEnter: (pos: Int, offset: Float, isInAnim: Boolean) -> Unit) {
        this.onEnter = onEnter
    }

    override fun onPageSelected(position: Int) {
        onPageSelected?.invoke(position)
    }

    fun _onPageSelected(listener: (pos: Int) -> Unit) {
        onPageSelected = listener
    }

}
