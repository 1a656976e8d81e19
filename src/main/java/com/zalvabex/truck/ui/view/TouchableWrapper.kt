/*
 * Frame layout that passes every touch event to a stored listener before normal dispatch to itself
 * and its children. The listener's result is ignored, so it only observes touches.
 */
package com.zalvabex.truck.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

class TouchableWrapper : FrameLayout {

    private var touchListener: View.OnTouchListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    var myOnTouchListener: View.OnTouchListener?
        get() = this.touchListener
        set(onTouchListener) {
            this.touchListener = onTouchListener
        }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (touchListener != null) {
            touchListener!!.onTouch(this, ev)
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Stores into the same field as myOnTouchListener, not into the View's own touch listener.
     */
    override fun setOnTouchListener(l: View.OnTouchListener?) {
        touchListener = l
    }

}
