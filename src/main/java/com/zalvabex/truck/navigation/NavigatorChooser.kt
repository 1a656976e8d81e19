/*
 * Lets the user pick an installed navigation app and starts navigation to a station through
 * MapNavigationManager. navigate builds the list of available navigators. When the default entry
 * is the only one, it launches that entry directly; otherwise it shows a dialog whose selection is
 * mapped back to a navigation type by each entry's numeric id. Every launch first asks the
 * listener stored by the latest navigate call to refresh stations, then marks the navigator as
 * launched.
 */
package com.zalvabex.truck.navigation

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import com.zalvabex.truck.map.MapNavigationManager
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.NavigatorData
import com.zalvabex.truck.model.Station
import com.zalvabex.truck.util.Logger

class NavigatorChooser(private val navigationManager: MapNavigationManager) {

    private var listener : ChooserListener? = null

    companion object {
        private val logger = Logger.forClass(NavigatorChooser::class.java)
    }

    interface ChooserListener {
        fun refreshStations()
    }

    /**
     * The id-1 default entry is always first, so the result holds one to three entries in id
     * order.
     */
    private fun getAvailableNavigators(): Array<NavigatorData> {
        val list = arrayListOf(NavigatorData(1, R.string.google_map_menu_item))
        if (navigationManager.isAvailable(MapNavigationManager.NavigationAppType.WAZE)) {
            list.add(NavigatorData(2, R.string.waze_menu_item))
        }
        if (navigationManager.isAvailable(MapNavigationManager.NavigationAppType.MAPSME)) {
            list.add(NavigatorData(3, R.string.maps_me_menu_item))
        }
        return list.toTypedArray()
    }


    private fun launchNavigator(type: MapNavigationManager.NavigationAppType, station: Station) {
        listener?.refreshStations()
        // Both coordinates must be non-null; a missing one throws after the listener refresh and
        // before anything is launched.
        val latLng = MapNavigationManager.LatLng(station.latitude!!, station.longitude!!)
        navigationManager.launch(type, latLng)
        navigationManager.setNavigatorLaunched(true)
    }


    private fun navigateTo(data: NavigatorData, station: Station) {
        // The id, not the list position, selects the type, because positions shift when an app is
        // absent.
        val navType = when(data.id) {
            2 -> MapNavigationManager.NavigationAppType.WAZE
            3 -> MapNavigationManager.NavigationAppType.MAPSME
            else -> MapNavigationManager.NavigationAppType.GOOGLE
        }
        launchNavigator(navType, station)
    }


    private fun showNavigatorChooser(navigators: Array<NavigatorData>, station: Station) {
        val ctx: Context = navigationManager.getContext()

        val builder = AlertDialog.Builder(ctx)
        builder.setTitle(R.string.navigators_chooser_title)
        val navList = ArrayList<String>(navigators.size)
        for (nav in navigators) navList.add(ctx.resources.getString(nav.nameResId))

        // Index 0 is always the id-1 entry. Example: with only ids 1 and 3 available, which=1
        // reads navigators[1], whose id 3 selects MAPSME.
        builder.setItems(navList.toTypedArray()) { _, which ->
            when (which) {
                0 -> { launchNavigator(MapNavigationManager.NavigationAppType.GOOGLE, station) }
                in 1..9 -> navigateTo(navigators[which], station)
            }
        }
        val alert: Dialog = builder.create()
        alert.show()
        val window: Window? = alert.getWindow()
        // The title view exists only after show(), and the lookup may find none, hence the null
        // checks.
        if (window != null) {
            val titleTextView = window.findViewById<TextView>(R.id.alertTitle)
            titleTextView?.typeface = ResourcesCompat.getFont(window.context, R.font.app_font)
        }
    }


    fun navigate(station: Station, listener: ChooserListener) {
        this.listener = listener
        val navigators = getAvailableNavigators()
        // getAvailableNavigators yields one to three entries, so one of the two branches always
        // runs.
        when (navigators.size) {
            1 -> launchNavigator(MapNavigationManager.NavigationAppType.GOOGLE, station)
            in 2..10 -> showNavigatorChooser(navigators, station)
        }
    }
}
