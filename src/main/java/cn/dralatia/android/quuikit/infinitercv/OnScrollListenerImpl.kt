/*
 * Keeps a looping RecyclerView going under a LinearLayoutManager. On every scroll it reads the
 * first visible position and makes at most one jump: from index 0 to the last index, or from a
 * positive multiple of count-1 back to index 1. It then maps the position read before the jump to
 * a data index for the page listener. Scroll state changes are passed through unchanged.
 */
package cn.dralatia.android.quuikit.infinitercv

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 当 position == 0 时，将当前项移动至最后一项(position= count -1)；当 position 为 count-1 的倍数时，将当前项移动到第二项(position=1)
 */
class OnScrollListenerImpl(
	private val adapter: InfiniteRcvAdapter,
	private val manager: LinearLayoutManager,
	private val onPageChangeListener: ((position: Int) -> Unit)? = null,
	private val onStateChangeListener: ((state: Int) -> Unit)? = null
	) : RecyclerView.OnScrollListener() {

	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		val curFirstPosition = manager.findFirstVisibleItemPosition()
		val dataCount = adapter.itemCount
		when {
			//滑动到最后一项
			curFirstPosition > 0 && curFirstPosition % (dataCount -1) == 0 -> recyclerView.scrollToPosition(1)
			//滑动到第一项滑动手指走，松开手指时也会到第一项,反之依然
			curFirstPosition == 0 -> recyclerView.scrollToPosition(dataCount-1)
		}
		val tagPos = calculate(curFirstPosition, dataCount)
		onPageChangeListener?.invoke(tagPos)
	}

	override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
		onStateChangeListener?.invoke(newState)
	}

	/**
	 * 数组最后一位是用来添加CUR真实array第一项的值，数组第一位是用来添加CUR真实array的最后一位
	 */
	private fun calculate(position: Int, itemCount: Int): Int {
		return when {
			// Example with itemCount 5: position 0 maps to 2, position 4 maps to 0, and position 2
			// maps to 1.
			position == 0 -> itemCount -3 //position == 0返回的是数组第一位，真正但索引应该是倒数第二位的索引
			position == itemCount -1 -> 0 //数组最后一位为取CUR的第一个值，所以真实索引为0
			else -> position - 1
		}
	}
}
