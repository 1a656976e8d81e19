/*
 * Item decoration that adds horizontal spacing on both sides and vertical spacing below every row.
 */
package com.zalvabex.truck.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the first row also gets top spacing, so rows are not double spaced.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = verticalSpacing
        }
        outRect.right = horizontalSpacing
        outRect.left = horizontalSpacing
        outRect.bottom = verticalSpacing
    }

}
