/*
 * Checks the generated data binding classes against the mapper's own tag table. Every layout it
 * knows is inflated, first under portrait and then under the land qualifier. Each binding's
 * non-private view and child-binding fields must be non-null unless nullByDesign lists them, and
 * pending bindings are run while no variables are set. A second test drives the BindingAdapters
 * the screens rely on with plain views, one adapter at a time.
 */
package com.zalvabex.truck.binding

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvabex.truck.DataBinderMapperImpl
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    /**
     * Only the adapter test uses this; the inflation pass needs a real activity instead.
     */
    private fun themed() = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /** Station cards look their activity up as a FragmentActivity, so the layouts inflate in a themed activity. */
    private fun activity(): AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()

    /** Root tags the mapper knows ("layout/x_0", "layout-land/x_0") with their R.layout ids. */
    @Suppress("UNCHECKED_CAST")
    private fun mapperTags(): Map<String, Int> {
        // The tag table sits in a nested class of the generated mapper, so it is reached by its
        // JVM name with '$' and read reflectively.
        val lookup = Class.forName(DataBinderMapperImpl::class.java.name + "\$InnerLayoutIdLookup")
        val keys = lookup.getDeclaredField("sKeys").apply { isAccessible = true }
        // sKeys is static, hence get(null); each key is a root tag, each value its layout id.
        return keys.get(null) as Map<String, Int>
    }

    /**
     * Base fields a variant's constructor passes null (no such view in that folder: bindings.md "Base view fields
     * passed null", the missing bases' constructors, portrait nearest_stations_layout's land-only header).
     */
    private val nullByDesign = """
StationBinding2:endGuideline WarningDialogBinding:guideline StationAddressBinding:startGuideline,endGuideline
StationSearchBinding:leftGuideline,rightGuideline CancelTransactionBinding:secondaryButton,endGuideline
CompleteTransactionBinding:endGuideline RefuelLayoutBinding:guideline1,guideline2 ConfirmTransactionBinding:guidelineMiddle,guidelineEnd
StationCountryBinding:startGuideline,endGuideline ErrorStateBinding:leftGuideline,rightGuideline FilterFragmentBinding:startGuideline,endGuideline
RefuelBinding:guideline1,guideline2 StationMapBinding:guideline StationMapBinding2:guideline RefuelBinding3:bottomGuideline,fuelLimitsView
ProfileScreenBinding:guidelineStart,guidelineEnd RoutePlanningBindingImpl2:firstGuideline,secondGuideline StationBinding:guideline
FragmentSelectPumpBinding:divider,footer WarningDialogViewBinding:guideline TruckRegistrationBinding:startGuideline,endGuideline
TruckListBinding:mSearchClearButton,mGuidelineStart,mGuidelineEnd WaitingPaymentBinding:planButton,endGuideline,startLimits
NearestStationsLayoutBinding:mHeader PartnerCardBinding:guideline TruckLabelBinding:guidelineStart,guidelineEnd
CancelTransactionBinding2:primaryButton,startGuideline ChangePasswordBinding2:mAppBar TransactionCompleteBinding:startGuideline
RefuelLimitsBinding:guideline,waitingLayout RefuelDetailsBinding:guideline,waitingLayout RefuelBinding4:startGuideline,priceLimitsView
RefuelBinding2:divider,footer SearchPartnerBinding:mClearButton PartnerDetailBinding:topGuideline,destinationLimits""".split(Regex("\\s+")).filter { it.isNotEmpty() }
        .associate { it.substringBefore(':') to it.substringAfter(':').split(',').toSet() }

    /**
     * Walks from the concrete Impl class up through the generated base class and stops before
     * ViewDataBinding, so the base's public view fields and the Impl's own fields are both
     * checked; private and static fields and non-view types are left out.
     */
    private fun slotFields(binding: ViewDataBinding) = generateSequence<Class<*>>(binding.javaClass) { it.superclass }
        .takeWhile { it != ViewDataBinding::class.java }
        .flatMap { it.declaredFields.asSequence() }
        .filter { !Modifier.isPrivate(it.modifiers) && !Modifier.isStatic(it.modifiers) }
        .filter { View::class.java.isAssignableFrom(it.type) || ViewDataBinding::class.java.isAssignableFrom(it.type) }
        .onEach { it.isAccessible = true }

    /** Inflates every tag of one folder; returns the failures, and fills classes by layout name. */
    private fun inflateAll(prefix: String, classes: MutableMap<String, Class<*>>): List<String> {
        // A fresh activity per folder picks up the qualifiers in force when the pass starts.
        val context = activity()
        val inflater = LayoutInflater.from(context)
        val failures = mutableListOf<String>()
        // Sorting fixes the order so failure lists match between runs; 'layout/' does not match
        // 'layout-land/' keys.
        for ((tag, layoutId) in mapperTags().filterKeys { it.startsWith(prefix) }.toSortedMap()) {
            // For example 'layout-land/station_0' gives 'station', the key shared with the
            // portrait pass.
            val name = tag.removePrefix(prefix).removeSuffix("_0")
            try {
                // A FrameLayout parent supplies layout params without attaching the view.
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, FrameLayout(context), false)
                if (binding == null) { failures += "$tag: no binding"; continue }
                // In the land pass the map already holds the portrait class; getting that same
                // class back means the land variant has no class of its own.
                classes[name]?.let { if (it == binding.javaClass) failures += "$tag: same class as portrait ${it.simpleName}" }
                classes.putIfAbsent(name, binding.javaClass)
                // Unknown class names get an empty set, so every null slot in them is a failure.
                val allowed = nullByDesign[binding.javaClass.simpleName].orEmpty()
                slotFields(binding).filter { it.get(binding) == null && it.name !in allowed }
                    .forEach { failures += "$tag ${binding.javaClass.simpleName}.${it.name} is null" }
                // No variables are set, so this checks that the bindings cope with null variables.
                binding.executePendingBindings()
            } catch (e: Throwable) {
                // Each failure line holds the throwable, its cause and the two nearest frames in
                // app code.
                failures += "$tag: $e" + (e.cause?.let { " <- $it" } ?: "") +
                    " @ " + e.stackTrace.filter { it.className.startsWith("com.zalvabex") }.take(2).joinToString(" < ")
            }
        }
        // Failures are collected rather than thrown, so one run lists every broken layout.
        return failures
    }

    @Test
    fun everyMappedLayoutInflatesInBothOrientationsWithEverySlotFilledAndBindsWithoutVariables() {
        val tags = mapperTags()
        // Adding or removing a layout changes this count and fails the test before any inflation.
        assertEquals(86, tags.keys.count { it.startsWith("layout/") })
        val classes = mutableMapOf<String, Class<*>>()
        val failures = inflateAll("layout/", classes).toMutableList()
        // '+land' adds to the current qualifiers; it must come after the portrait pass, since each
        // pass builds its activity under the qualifiers then in force.
        RuntimeEnvironment.setQualifiers("+land")
        failures += inflateAll("layout-land/", classes)
        // The message carries the count and every failure line.
        assertTrue(failures.size.toString() + " failures:\n" + failures.joinToString("\n"), failures.isEmpty())
    }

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
        // An empty URL on the rounded variant hides the view instead.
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
        // Null data and listener leave the earlier data in place, as the next assert checks.
        BindingAdapters.setLimitsData(limits, null, null)
        assertSame(data, limits.viewModel!!.refuelData)
    }
}
