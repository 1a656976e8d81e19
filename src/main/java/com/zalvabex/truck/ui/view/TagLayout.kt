/*
 * Flow layout that places children left to right and starts a new row when the next child would
 * reach the right padding. onMeasure estimates the size from running widths and row heights.
 * onLayout measures each child again before placing it. GONE children are skipped in both passes.
 */
package com.zalvabex.truck.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max

class TagLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = childCount

        val paddingLeft = paddingLeft
        var childTop = paddingTop
        var childLeft = paddingLeft
        val paddingRight = paddingRight
        val paddingBottom = paddingBottom

        val selfWidth = measuredWidth
        val selfHeight = measuredHeight

        val maxWidth = selfWidth - paddingLeft - paddingRight
        val maxHeight = selfHeight - childTop - paddingBottom

        var currentRowHeight = 0

        for (i in 0 until count) {
            val child = getChildAt(i)

            if (child.visibility == View.GONE) {
                continue
            }

            // Each child is limited to the padded width and height, so an over-wide child is
            // clamped here.
            val childWidthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST)
            val childHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            child.measure(childWidthSpec, childHeightSpec)

            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight

            // A child whose right edge would touch or pass the right padding moves to a new row,
            // placed below the tallest child of the finished row.
            if (childLeft + childWidth >= selfWidth - paddingRight) {
                childLeft = paddingLeft
                childTop += currentRowHeight
                currentRowHeight = 0
            }

            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight)

            if (currentRowHeight < childHeight) {
                currentRowHeight = childHeight
            }

            childLeft += childWidth

        }
    }

    /**
     * Size of the latest width spec, used as the row length when counting rows.
     */
    private var availableWidth = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = childCount
        var maxWidth = 0
        var maxHeight = 0

        var childState = 0

        var currentWidth = 0f

        // index of the current row
        var row = 0

        // height of the tallest child in the current row
        var currentRowHeight = 0

        for (i in 0 until count) {
            val child = getChildAt(i)

            if (child.visibility != View.GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)

                maxWidth += child.measuredWidth
                currentWidth += child.measuredWidth

                availableWidth = MeasureSpec.getSize(widthMeasureSpec)


                // A new row opens when the running width passes the end of the current row, and
                // the running width then restarts at the previous row's end plus this child.
                // Example with width 300 and three children 120 wide: the first gives 0.4 > 0 and
                // opens row 1, the second gives 0.8 and stays, the third gives 1.2 > 1, so
                // currentWidth becomes 420 and row 2 opens.
                if ((currentWidth / availableWidth) > row) {
                    // go new line.
                    currentWidth = (availableWidth * row).toFloat() + child.measuredWidth
                    maxHeight += child.measuredHeight
                    currentRowHeight = child.measuredHeight
                    row++
                } else if (child.measuredHeight > currentRowHeight) {
                    maxHeight += child.measuredHeight - currentRowHeight
                    currentRowHeight = child.measuredHeight
                }

                childState = View.combineMeasuredStates(childState, child.measuredState)
            }
        }

        // Width is the sum of all visible children, not the widest row. resolveSizeAndState caps
        // it at the spec size under AT_MOST or EXACTLY.
        maxWidth = max(maxWidth, suggestedMinimumWidth)

        maxHeight = max(maxHeight, suggestedMinimumHeight)

        // Shifting childState moves the children's height-too-small bits back into the position
        // resolveSizeAndState expects for height.
        setMeasuredDimension(
            View.resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
            View.resolveSizeAndState(
                maxHeight, heightMeasureSpec,
                childState shl View.MEASURED_HEIGHT_STATE_SHIFT
            )
        )
    }
}
