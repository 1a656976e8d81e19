/*
 * Two view animation helpers: one loads the rotate_center animation resource for an image view
 * without starting it, and the other animates a view's rotation property.
 */
package com.zalvabex.truck.util

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.zalvabex.truck.crtPartner.R

object AnimationHelper {

    fun loadRotateAnimation(imageView: ImageView): Animation {
        val rotateAnim = AnimationUtils.loadAnimation(imageView.context,
                R.anim.rotate_center)
        return rotateAnim
    }

    fun rotate(view: View, angle: Float) {
        // Given a single value, the animator runs from the view's current rotation to angle over
        // 300 ms, and it starts at once.
        ObjectAnimator.ofFloat(view, "rotation", angle).apply {
            duration = 300
            start()
        }
    }
}
