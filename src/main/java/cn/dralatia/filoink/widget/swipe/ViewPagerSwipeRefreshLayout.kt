/*
 * SwipeRefreshLayout that decides, gesture by gesture, whether its parent may intercept touches,
 * using requestDisallowInterceptTouchEvent. Down blocks the parent. Each move compares horizontal
 * and vertical travel from the down point. Up or cancel releases the parent and clears the
 * vertical flag. Once a gesture has moved vertically, later horizontal moves no longer free the
 * parent until the gesture ends.
 */
package cn.dralatia.filoink.widget.swipe

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class ViewPagerSwipeRefreshLayout : SwipeRefreshLayout {
    private var startX = 0
    private var startY = 0
    /**
     * Set by the first move that is at least as vertical as it is horizontal; cleared only on up
     * or cancel.
     */
    private var verticalScrollStarted = false

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.getX().toInt()
                startY = ev.getY().toInt()
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val endX = ev.getX().toInt()
                val endY = ev.getY().toInt()
                val disX: Int = Math.abs(endX - startX)
                val disY: Int = Math.abs(endY - startY)
                // Example: from (100,100), a move to (130,110) gives disX 30 > disY 10, so the
                // parent is allowed to intercept unless vertical scrolling has already started.
                if (disX > disY) {
                    if (!verticalScrollStarted) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                } else {
                    // Ties, including a move with no travel, count as vertical and lock the
                    // gesture to this view.
                    verticalScrollStarted = true
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                verticalScrollStarted = false
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
                verticalScrollStarted = false
            }
        }
        // Every event still goes through SwipeRefreshLayout's own dispatch after the parent flag
        // is set.
        return super.dispatchTouchEvent(ev)
    }
}
