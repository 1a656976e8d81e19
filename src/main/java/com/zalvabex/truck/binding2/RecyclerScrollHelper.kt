package com.zalvabex.truck.binding2

import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Smoothly scroll to the passed position.
 * Position -100 jumps to the first item instead.
 *
 * @receiver the recycler view to scroll
 * @param position scroll to item position in list
 * @param snapPreference one of SNAP_TO_START, SNAP_TO_END, SNAP_TO_ANY
 */
fun RecyclerView.smoothSnapToPosition(position: Int, snapPreference: Int = LinearSmoothScroller.SNAP_TO_START) {
    // Positions above 9999, and negatives other than -100, are silently ignored.
    if (position in 0..9999) {
        val smoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int = snapPreference
            override fun getHorizontalSnapPreference(): Int = snapPreference
            // This is milliseconds per pixel, so a larger value scrolls slower. At 440 dpi it
            // gives 100 / 440 ≈ 0.23 ms per pixel.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return 100F / displayMetrics.densityDpi
            }
        }
        smoothScroller.setTargetPosition(position)
        // Posted so the scroll starts after the current layout pass. Nothing happens unless the
        // layout manager is a LinearLayoutManager.
        post { layoutManager?.let { (it as? LinearLayoutManager)?.startSmoothScroll(smoothScroller) } }
    } else if (position == -100) {
        post { (layoutManager as? LinearLayoutManager)?.scrollToPosition(0)  }
    }
}
