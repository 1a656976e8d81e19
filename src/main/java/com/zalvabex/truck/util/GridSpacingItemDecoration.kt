/*
 * A RecyclerView decoration that spaces grid items evenly, assuming each item fills one of
 * spanCount columns in order.
 */
package com.zalvabex.truck.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration constructor(private val spanCount: Int = 3,
                                            private val spacing: Int = 20,
                                            private val includeEdge: Boolean = true
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Each column takes a share of the spacing so that neighbouring offsets add up to it: with
        // 3 columns, 20 px and includeEdge, the left/right offsets are 20/6, 14/13 and 7/20, so
        // each inner gap is 6+14 or 13+7, which is 20.
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) { // top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            // Without edges the outer sides get 0, giving offsets of 0/14, 6/7 and 13/0 with inner
            // gaps of 20, and only rows after the first get a top offset.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
    }
}
