/*
 * A frame layout that inflates ArriveViewBinding into itself and displays one Station. Assigning
 * station wraps it, together with the current listener, in a new StationItemModel and binds that
 * model to the layout.
 */
package com.zalvabex.truck.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.zalvabex.truck.binding.ArriveViewBinding
import com.zalvabex.truck.model.Station
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.station.detail.StationItemModel
import com.zalvabex.truck.station.detail.StationSelectionListener

class ArriveView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null)
    : BindingFrameLayout(context, attributeSet) {

    var viewModel: StationItemModel? = null
    /**
     * Read only when station is assigned, so it must be set first. A later change does not reach
     * the existing model.
     */
    var listener: StationSelectionListener? = null
    var station: Station? = null
        set(value) {
            field = value
            bindStation(value)
        }

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = ArriveViewBinding.inflate(layoutInflater, this, true)
    }

    private fun bindStation(value: Station?) {
        viewModel = StationItemModel(value, listener)
        (binding as ArriveViewBinding).viewModel = viewModel
    }

    companion object {
        private val LOG = Logger.forClass(ArriveView::class.java)
    }

}
