/*
 * Presents a refuel summary panel through data binding. The constructor copies the station's text,
 * the pump selection and the logo from a RefuelData into read-only fields, then builds the limits
 * list adapter and a vertical divider. When a context exists, it also styles the divider and fills
 * the adapter with the available products. After construction, setTruck is the only mutator: it
 * reformats the licence-plate label and notifies binding. The open button only forwards to the
 * dismiss listener.
 */
package com.zalvabex.truck.station.detail

import android.content.Context
import android.text.Spanned
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.zalvabex.truck.adapter.ProductLimitAdapter as LimitProductItemAdapter
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.ProductItem
import com.zalvabex.truck.model.Station
import com.zalvabex.truck.model.Truck
import com.zalvabex.truck.model.temp.RefuelData
import com.zalvabex.truck.util.TextFormatter
import com.zalvabex.truck.viewmodel2.ProductItemViewModel

class RefuelSummaryModel(private val context: Context?,
                         refuelData: RefuelData,
                         private val dismissListener: PanelDismissListener?) : BaseObservable() {

    /**
     * May be null; every text field below then falls back to an empty string, while logo stays
     * null.
     */
    private val station: Station?
    private val groupName: String
    private val address: String
    private val city: String
    private val country: String
    private val location: String
    private val pumpSelect: Int?
    private val logo: String?
    val refuelData: RefuelData
    /**
     * Always assigned a LimitProductItemAdapter in init, which the product update further down
     * casts back to.
     */
    val adapter: RecyclerView.Adapter<*>?
    val divider: DividerItemDecoration?
    private var availableProducts: List<ProductItem>? = null
    /**
     * Set true at the end of init and never cleared, so isReady returns true for every constructed
     * instance.
     */
    private var ready: Boolean = false
    private var vehicleButtonEnabled: Boolean = false
    /**
     * Built from the truck's licence plate in init and again in setTruck, which is the only
     * outside path that changes it.
     */
    var licensePlateText: Spanned? = null
        private set
    private var truck: Truck? = null

    fun getGroupName(): String? {
        return groupName
    }

    fun getAddress(): String? {
        return address
    }

    fun getLocation(): String? {
        return location
    }

    fun getPumpSelect(): Int? {
        return pumpSelect
    }

    fun getLogo(): String? {
        return logo
    }

    // Names the limits card binding reads.
    fun getHeaderText() = groupName
    fun getMinValue() = address
    fun getLimitsValue() = pumpSelect
    fun getNetworkName() = logo
    fun getEmptyMessage() = licensePlateText

    fun isReady(): Boolean {
        return ready
    }

    fun isVehicleButtonEnabled(): Boolean {
        return vehicleButtonEnabled
    }

    fun setTruck(truck: Truck?) {
        this.truck = truck
        // With a null truck, a null plate is handed to the formatter.
        licensePlateText = TextFormatter.htmlButtonLabel(context, truck?.licensePlate)
        // data binding field id
        notifyPropertyChanged(32)
    }

    init {
        this.refuelData = refuelData;
        station = refuelData.station;
        groupName = station?.groupName ?: "";
        address = station?.address ?: ""
        city = station?.city ?: ""
        country = station?.country ?: ""
        // "Lyon" and "France" give "Lyon, France"; an empty city gives "France".
        location = "$city${if (city.length > 0) ", " else ""}$country"
        pumpSelect = refuelData.pumpSelect
        logo = station?.logo
        adapter = LimitProductItemAdapter(ArrayList<ProductItemViewModel>())
        divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        ready = true

        availableProducts = refuelData.availableProducts
        truck = refuelData.truck
        vehicleButtonEnabled = refuelData.vehicleButtonEnabled
        licensePlateText = TextFormatter.htmlButtonLabel(context, truck?.licensePlate)

        // Without a context the divider keeps its default drawable, and the adapter stays empty
        // even when products are available.
        if (context != null) {
            // The !! throws if ContextCompat cannot resolve the drawable.
            divider?.setDrawable(ContextCompat.getDrawable(context, R.drawable.default_rv_divider)!!)
            // toList hands the adapter a separate list instead of refuelData's own list.
            availableProducts?.let {
                (adapter as LimitProductItemAdapter).updateProducts(it.toList())
            }
        }
    }

    /**
     * Does nothing when no dismiss listener was supplied.
     */
    fun onOpenButtonClick(view: View) {
        dismissListener?.onDismiss()
    }
}
