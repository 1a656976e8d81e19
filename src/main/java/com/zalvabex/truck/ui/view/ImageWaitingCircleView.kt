/*
 * Image view showing a spinning circle drawable. The rotation starts after XML inflation and is
 * restarted or stopped whenever the visibility changes.
 */
package com.zalvabex.truck.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.util.AnimationHelper
import com.zalvabex.truck.util.Logger

class ImageWaitingCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        setImageResource(R.drawable.ic_image_waiting_screen_circle)
        startLoadingAnimation()
    }

    /**
     * INVISIBLE and GONE both stop the animation. VISIBLE starts it again, even if it is already
     * spinning.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        when (visibility) {
            View.VISIBLE -> startLoadingAnimation()
            else -> clearAnimation()
        }
    }

    private fun startLoadingAnimation() {
        // Clearing first drops any running rotation, so the new one begins from its start.
        clearAnimation()
        startAnimation(AnimationHelper.loadRotateAnimation(this))
    }


    companion object {
        private val logger = Logger.forClass(ImageWaitingCircleView::class.java)
    }

}
