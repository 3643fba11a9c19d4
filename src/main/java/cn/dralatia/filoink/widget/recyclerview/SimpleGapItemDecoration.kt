package cn.dralatia.filoink.widget.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [horizontalGap] between the columns and [verticalGap] between the rows of a grid, none at
 * its edges; every column gives up the same width, so the tiles stay equal.
 */
class SimpleGapItemDecoration(
    private val horizontalGap: Int,
    private val verticalGap: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Anything other than a grid counts as one column, which gives no side gaps, only the row
        // gaps.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        // This assumes each item takes exactly one span.
        val column = position % spanCount
        outRect.left = column * horizontalGap / spanCount
        // With 3 columns and a gap of 30, the left/right offsets are 0/20, 10/10 and 20/0. Each
        // column loses 20, and neighbours add up to 30.
        outRect.right = horizontalGap - (column + 1) * horizontalGap / spanCount
        // The first row gets no top gap.
        outRect.top = if (position < spanCount) 0 else verticalGap
    }
}
