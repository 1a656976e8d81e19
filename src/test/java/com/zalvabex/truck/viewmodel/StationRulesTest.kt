/*
 * Exercises three station screens, with a seeded driver logged in before each test. The map view
 * model's nearest-station search is checked against the 200 m arrival radius, together with what
 * selecting a station does at each distance and with or without remote payment. The station list's
 * paging is watched through an interceptor that records the offset of every request. The filter
 * view model is checked for how it stores, prunes, reloads and clears the chosen networks,
 * countries, addresses, card and range. Results are read from observable fields, the recorded view
 * calls and the routers' logs.
 */
package com.zalvabex.truck.viewmodel

import android.location.Location
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.zalvabex.truck.address.search.StationFilterViewModel
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.exception.StationTooFarException
import com.zalvabex.truck.model.*
import com.zalvabex.truck.model.filter.StationFilter
import com.zalvabex.truck.model.temp.*
import com.zalvabex.truck.presenter.*
import com.zalvabex.truck.presenter.NearestStationViewModel.ArrivalState
import com.zalvabex.truck.state.ScreenState
import com.zalvabex.truck.station.detail.StationPanelCallback
import com.zalvabex.truck.view.contract.BaseScreenView
import com.zalvabex.truck.view.contract.FilterView
import okhttp3.Interceptor
import org.junit.Before
import org.junit.Test
import org.junit.Assert.*

/**
 * The 200 m rules (NearestStationViewModel via RouteMapFactory); list paging (StationListViewModel via RouteDetailsFactory);
 * the station filter's build, prune and reset (StationFilterViewModel).
 */
class StationRulesTest : VmTest() {

    // The assertions below place this point inside station 2's 200 m radius and outside station
    // 1's.
    private val atStation2 = Location("test").apply { latitude = 54.6695; longitude = 25.2398 } // station 1: ~275 m

    @Before
    fun jonas() = login("jonas")

    @Test
    fun arrivalAndRefuelWithin200Metres() {
        val api = api()
        val stations = data.provideStationApiRepository(api)
        // The factory takes Providers; MapOptions is left at its defaults.
        val vm = RouteMapFactory.create(p(app), p(nav.router), p(stations), p(data.provideRouteRepository(api)),
            p(MapOptions()), p(settings), p(data.provideUserRepository(api)), p(data.provideLocalUserRepository(settings))).get()
        // Refuel moves go to this router, so they are kept apart from nav.
        val next = Nav().also { vm.nextRouter = it.router }
        // The panel callback is a recording proxy too, so its calls land in calls.
        vm.onNearestStationEventListener = view(StationPanelCallback::class.java)
        vm.attachView(view(BaseScreenView::class.java))
        // Both stations are read from the repository, so their coordinates are the stub's.
        val (s1, s2) = listOf("1", "2").map { stations.getStationById(it).blockingGet() }
        // Drops the calls made while building and attaching, so only the search's panel calls
        // remain.
        calls.clear()

        // the first route station within 200 m is the arrival; each one before it shows the panel
        vm.findNearestStation(atStation2, Route(routeStations = listOf(RouteStation(station = s1), RouteStation(station = s2))))
        // Station 1, outside 200 m, shows the panel; reaching station 2 hides it.
        assertEquals(listOf("onPanelShown", "onPanelHidden"), calls.map { it.first })
        assertEquals(listOf(ArrivalState.ARRIVED, 2), listOf(vm.arrivalState.get(), vm.nearestStation.get()?.id))
        // With station 2 off the route it is still the nearest station, but not an arrival.
        vm.findNearestStation(atStation2, Route(routeStations = listOf(RouteStation(station = s1))))
        assertEquals(listOf(ArrivalState.NO_ARRIVED, 2), listOf(vm.arrivalState.get(), vm.nearestStation.get()?.id))

        vm.onStationSelected(s2) // no location fix yet: taken as too far
        assertTrue(lastCall("handleError")[0] is StationTooFarException)

        vm.updateLocation(atStation2)
        // This setting is copied into the refuel data as allowRefuelWithPermission.
        settings.isRefuelWithPermissionAllowed = true
        vm.onStationSelected(s2) // in range: straight to the product choice
        assertEquals(listOf("Forward:CHOOSE_PRODUCT_FRAGMENT"), next.take())
        val refuel = next.data as RefuelData
        // The refuel data carries station 2, an enabled vehicle button and the permission flag.
        assertEquals(listOf(2, true, true), listOf(refuel.station?.id, refuel.vehicleButtonEnabled, refuel.allowRefuelWithPermission))

        vm.onStationSelected(s1) // too far, no remote payment: only OK
        val (e1, ok) = lastCall("handleError")
        assertTrue(e1 is StationTooFarException)
        (ok as ErrorData).positiveButtonRunnable.run()
        // The OK button closes the dialog without navigating.
        assertEquals(listOf(R.string.ok_button, null, emptyList<String>()), listOf(ok.positiveButtonLabelResId, ok.negativeButtonLabelResId, next.take()))

        settings.isRemoteTransactionAllowed = true
        vm.onStationSelected(s1) // too far with remote payment: Yes goes on
        val (e2, yes) = lastCall("handleError")
        assertTrue(e2 is StationTooFarException)
        // The yes button carries on into the refuel with station 1 despite the distance.
        assertEquals(listOf(R.string.yes_button, R.string.no_button), (yes as ErrorData).let { listOf(it.positiveButtonLabelResId, it.negativeButtonLabelResId) })
        yes.positiveButtonRunnable.run()
        assertEquals(listOf("Forward:CHOOSE_PRODUCT_FRAGMENT"), next.take())
        assertEquals(1, (next.data as RefuelData).station?.id)
    }

    @Test
    fun stationListPagesBy50UntilAnEmptyPage() {
        // The offset parameter of every /stations request, in the order sent.
        val offsets = mutableListOf<String?>()
        val api = api(Interceptor { chain ->
            chain.request().url.takeIf { it.encodedPath.endsWith("/stations") }?.let { offsets += it.queryParameter("offset") }
            chain.proceed(chain.request())
        })
        val vm = RouteDetailsFactory.create(p(app), p(settings), p(nav.router), p(data.provideStationApiRepository(api)),
            p(MapOptions()), p(data.provideLocalUserRepository(settings)), p(data.provideUserRepository(api))).get()
        val list = RecyclerView(app)
        // A 40 px downward scroll followed by the idle state is what asks for the next page;
        // idle() then runs the main-looper work this queues.
        fun scrollToEnd() {
            vm.scrollListener.onScrolled(list, 0, 40)
            vm.scrollListener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE)
            idle()
        }
        // The first location loads the first page at offset 0.
        vm.onLocationUpdated(atStation2)
        assertEquals(ScreenState.FILL, vm.viewState.get())
        scrollToEnd() // the seed has fewer than 50 stations: the next page is empty
        assertEquals(false, vm.hasMore.get())
        scrollToEnd() // no further request
        // A refresh reloads from offset 0 and turns paging back on.
        vm.swipeRefreshListener.onRefresh()
        assertEquals(true, vm.hasMore.get())
        scrollToEnd()
        // Two loads of two requests each: the page size is 50, and no request follows an empty
        // page.
        assertEquals(listOf("0", "50", "0", "50"), offsets)
    }

    @Test
    fun stationFilterIsBuiltFromTheChoicesPrunedAndCleared() {
        val api = api()
        val (cardRepo, brandRepo) = data.provideAcceptedCardRepository(api) to data.provideBrandRepository(api)
        val (countryRepo, addressRepo) = data.provideCountryRepository(api) to data.provideAddressRepository(api)
        val click = View(app)
        // A new view model for each open, unauthorised and with a recording FilterView; the second
        // open shows that it restores the stored filter.
        fun open() = StationFilterViewModel(app, nav.router, settings, cardRepo, brandRepo, countryRepo, addressRepo)
            .apply { setAuthorised(false); attachView(view(FilterView::class.java)) }
        fun StationFilterViewModel.pickCard(name: String?) { // a touch, then the spinner's choice
            touchListener.onTouch(click, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            // Finds the adapter position by card name and selects it there, as the spinner would.
            onCardSelected(ListView(app), null, (0 until cardAdapter.count).first { cardAdapter.getItem(it).name == name }, 0)
        }
        val all = StationFilter()
        // Two networks, one country and two addresses are looked up in the seeded data with an
        // empty filter, to be handed to the screen as chosen.
        val (circleK, orlen) = brandRepo.getBrands(all, false).blockingGet().let { b -> listOf("Circle K", "Orlen").map { n -> b.single { it.name == n } } }
        val lithuania = countryRepo.getCountries(all, false).blockingGet().single { it.name == "Lithuania" }
        // Each address text search must give exactly one match within the first page of 50.
        val (vilnius, warsaw) = listOf("Savanorių pr. 178", "Krakowska").map { addressRepo.getAddresses(0, 50, it, all, null, null, false).blockingFirst().single() }

        // the choices as the selection screens hand them back; a card picked by touch reloads the lists and prunes what no station still matches
        val vm = open()
        // Set directly on filter, as the selection screens return them.
        vm.filter.apply { networks = mutableListOf(circleK, orlen); countries = mutableListOf(lithuania); addresses = mutableListOf(vilnius, warsaw) }
        vm.pickCard("DKV")
        vm.onRangeChanged(click, 40, true)
        vm.onApply(click)
        // The stored filter keeps one network and one address, with the country, range 40 and the
        // card; applying leaves the state at FILL and goes back.
        assertEquals(listOf(listOf(circleK), listOf(lithuania), listOf(vilnius), 40, "DKV", ScreenState.FILL, listOf("Back")),
            settings.getStationFilter(false)!!.let { listOf(it.networks, it.countries, it.addresses, it.range, it.acceptedCard?.name) } + vm.state.get() + listOf(nav.take()))

        // reopened with the stored choices; all emptied, applying removes the stored filter
        val again = open()
        // The reopened screen restores the range and selects the stored card in the spinner.
        assertEquals(listOf(40, "DKV"), listOf(again.range.get(), again.cardAdapter.getItem(again.selectedCardPosition.get()).name))
        again.filter.apply { networks.clear(); countries.clear(); addresses.clear() }
        // Picking the hint entry clears the card choice.
        again.pickCard(text(R.string.accepted_card_hint))
        again.onRangeChanged(click, 0, true)
        again.onApply(click)
        // A filter with nothing chosen and range 0 is not stored at all.
        assertNull(settings.getStationFilter(false))

        // reset clears the choices and the stored filter
        vm.onApply(click)
        // The first screen still holds its choices, so applying again stores a filter.
        assertNotNull(settings.getStationFilter(false))
        vm.onReset(click)
        // Reset removes the stored filter, sets the range to 0 and empties all three lists.
        assertEquals(listOf(null, 0, emptyList<Any>()), listOf(settings.getStationFilter(false), vm.range.get(), vm.filter.run { networks + countries + addresses }))
    }
}
