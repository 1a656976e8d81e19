/*
 * Refuel limits panel. Assigning refuel data builds a new RefuelSummaryModel and binds it to the
 * layout. Truck updates are written into that model's data and also passed to its setTruck.
 */
package com.zalvabex.truck.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.zalvabex.truck.binding.LimitsViewBinding
import com.zalvabex.truck.model.Truck
import com.zalvabex.truck.model.temp.RefuelData
import com.zalvabex.truck.station.detail.PanelDismissListener
import com.zalvabex.truck.station.detail.RefuelSummaryModel
import com.zalvabex.truck.util.Logger

class LimitsView(context: Context, attrs: AttributeSet?) : BindingFrameLayout(context, attrs) {

    var refuelData: RefuelData? = null
        set(value) {
            field = value
            initViewModel(field)
        }
    /**
     * Read only when a model is built, so it must be set before refuelData to reach the model.
     */
    var listener: PanelDismissListener? = null

    var viewModel: RefuelSummaryModel? = null

    init {
        binding = LimitsViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Null data leaves the previous model and binding in place and only logs a warning.
     */
    private fun initViewModel(refuelData: RefuelData?) {
        if (refuelData != null) {
            viewModel = RefuelSummaryModel(context, refuelData, listener)
            (binding as LimitsViewBinding).viewModel = viewModel
        } else {
            logger.logWarning("initViewModel: refuel data is null")
        }
    }

    /**
     * Only logs when truck is null, and does nothing at all before refuel data has been set.
     */
    fun updateTruck(truck: Truck?) {
        if (truck != null) {
            viewModel?.refuelData?.truck = truck
            viewModel?.setTruck(truck)
        } else {
            logger.logWarning("updateTruck: Truck is null!")
        }
    }

    companion object {
        private val logger = Logger.forClass(LimitsView::class.java)
    }

}
