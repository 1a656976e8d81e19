package com.zalvabex.truck.ui.account

import android.graphics.Rect
import android.view.View

// if the view bottom and the visible window bottom differ by more than 100dp,
// the keyboard is shown
fun View.keyboardShown(): Boolean
{
  val softKeyboardHeight = 100
  val r = Rect()
  getWindowVisibleDisplayFrame(r)
  val dm = resources.displayMetrics
  val heightDiff = bottom - r.bottom
  // The threshold is 100dp in pixels. At density 3.0 the gap must exceed 300px.
  return heightDiff > softKeyboardHeight * dm.density
}
