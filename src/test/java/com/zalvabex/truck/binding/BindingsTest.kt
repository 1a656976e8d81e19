package com.zalvabex.truck.binding

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvabex.truck.binding2.BindingAdapters
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.temp.RefuelData
import com.zalvabex.truck.station.detail.PanelDismissListener
import com.zalvabex.truck.ui.view.LimitsView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    private fun themed() = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun bindingAdaptersTheScreensRestOn() {
        val context = themed()
        val refresh = SwipeRefreshLayout(context)
        BindingAdapters.setSwipeRefreshing(refresh, true)
        assertTrue(refresh.isRefreshing)
        BindingAdapters.setSwipeRefreshing(refresh, false)
        assertFalse(refresh.isRefreshing)

        // No URL: the placeholder shows at once, no Picasso request.
        val image = AppCompatImageView(context)
        val placeholder = ColorDrawable(0xFF00FF00.toInt())
        BindingAdapters.loadImage(image, null, placeholder, null)
        assertSame(placeholder, image.drawable)
        BindingAdapters.loadRoundedImage(image, "", placeholder)
        assertEquals(View.GONE, image.visibility)

        // The listener goes in before the data, so the summary model gets both; its binding then runs.
        val limits = LimitsView(context, null)
        val data = RefuelData(prepaid = true)
        BindingAdapters.setLimitsData(limits, data, object : PanelDismissListener {
            override fun onDismiss() {}
        })
        assertSame(data, limits.viewModel!!.refuelData)
        assertNotNull(limits.binding)
        limits.binding!!.executePendingBindings()
        BindingAdapters.setLimitsData(limits, null, null)
        assertSame(data, limits.viewModel!!.refuelData)
    }
}
