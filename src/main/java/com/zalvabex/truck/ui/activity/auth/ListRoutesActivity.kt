/*
 * Hosts the driver's main screen: a side drawer, a bottom navigation bar that switches between
 * four screens through the router, and hidden tab fragments that share one container. It also
 * turns push intents, EventBus events and activity results into tab switches or presenter reloads.
 * The DashboardPresenter's LiveData is the shared state: the navigation listener writes
 * routeActiveLiveData, and both the refueling badge and the waiting-transaction handler read it.
 * In onCreate, setupFragments must run before setupRefuelingBadge and handleIntent, because it
 * sets which menu items are visible and both of those later steps check that.
 */
package com.zalvabex.truck.ui.activity.auth

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.PersistableBundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.Application
import com.zalvabex.truck.binding.BaseDrawerBinding
import com.zalvabex.truck.binding.RefuelingBadgeBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.eventbus.WaitingTransactionEvent
import com.zalvabex.truck.location.BaseLocationActivity
import com.zalvabex.truck.ui.base.BaseFragment
import com.zalvabex.truck.ui.base.Dismissable
import com.zalvabex.truck.fragment.TabContainerFragment
import com.zalvabex.truck.refuel.BackListener
import com.zalvabex.truck.refuel.BackToMapListener
import com.zalvabex.truck.refuel.NextListener
import com.zalvabex.truck.ui.view.LimitsView
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.TextFormatter
import com.zalvabex.truck.di.route.DashboardPresenter
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ListRoutesActivity : BaseLocationActivity<DashboardPresenter>(), BaseFragment.ViewHost {

    /**
     * Created in setupDrawer; the non-null assertions in setInteractionEnabled need setupDrawer to
     * have run first.
     */
    private var drawerToggle: ActionBarDrawerToggle? = null
    /**
     * The drawer item currently marked selected; selectTextView keeps at most one item selected at
     * a time.
     */
    private var selectedTab: AppCompatTextView? = null
    /**
     * Stays null when the refueling item was not visible during setupRefuelingBadge; the badge
     * observers then never register.
     */
    private var badgeBinding: ViewDataBinding? = null
    private var mapFragment: TabContainerFragment? = null
    /**
     * Holds whichever of the "refueling_tag" or "routers_tag" fragments updateBottomMenuVisibility
     * chose last.
     */
    private var tabFragment: TabContainerFragment? = null
    private var transactionsFragment: TabContainerFragment? = null
    /**
     * Guards observeAll so the same LiveData observers are never added twice.
     */
    private var observersRegistered = false

    /**
     * Returning true lets the bottom bar show the tapped item as selected. Returning false for an
     * unknown id leaves the selection unchanged.
     */
    private val navigationListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        viewModel.routeActiveLiveData.postValue(item.itemId == R.id.navigation_refueling)
        when (item.itemId) {
            R.id.navigation_refueling -> {
                router.replaceScreen("TAB_REFUELING")
                true
            }
            R.id.navigation_routers -> {
                router.replaceScreen("TAB_ROUTES")
                true
            }
            R.id.navigation_map -> {
                router.replaceScreen("TAB_MAP")
                true
            }
            R.id.navigation_payments -> {
                router.replaceScreen("TAB_TRANSACTIONS")
                true
            }
            else -> false
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_routes_list

    /**
     * The cast assumes activity_routes_list inflates to BaseDrawerBinding; any other layout
     * binding would throw ClassCastException here.
     */
    override fun setupBinding(dataBinding: ViewDataBinding) {
        (dataBinding as BaseDrawerBinding).setViewModel(viewModel)
    }

    override fun initDependencies() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)[DashboardPresenter::class.java]
    }

    override fun getToolbar(): Toolbar = findViewById(R.id.toolbar)

    /**
     * Enabling and disabling mirror each other: the drawer indicator, the bottom bar visibility,
     * the drawer lock mode and the toolbar actions always change together.
     */
    override fun setInteractionEnabled(enable: Boolean) {
        if (enable) {
            drawerToggle!!.setDrawerIndicatorEnabled(true)
            findViewById<BottomNavigationView>(R.id.bottomNavigation).visibility = View.VISIBLE
            findViewById<DrawerLayout>(R.id.drawerLayout)
                .setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            setToolbarActionsEnabled(true)
        } else {
            drawerToggle!!.setDrawerIndicatorEnabled(false)
            findViewById<BottomNavigationView>(R.id.bottomNavigation).visibility = View.GONE
            // LOCK_MODE_LOCKED_CLOSED keeps the drawer shut and also blocks the edge swipe, not
            // just the toolbar icon.
            findViewById<DrawerLayout>(R.id.drawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            setToolbarActionsEnabled(false)
        }
    }

    override fun onToolbarReady() {
        tintSearchIcon(viewModel.isRouteStarted())
    }

    override fun showMapTab() {
        openMapTab()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Interaction starts disabled whenever the state carries an auth token.
        setInteractive(!viewModel.hasAuthToken(savedInstanceState))
        updateToolbar(true, false, true)
        observeAll()
        setupDrawer()
        setupClickListeners()
        // setupFragments runs updateBottomMenuVisibility, which decides which menu items are
        // visible. setupRefuelingBadge and handleIntent both depend on that result.
        setupFragments()
        setupRefuelingBadge()
        // A non-null state means the activity is being recreated. The tab chosen earlier is kept,
        // rather than being re-derived from the launch intent.
        if (savedInstanceState == null) {
            handleIntent()
        }
        // Paired with the unregister call in onDestroy, so events reach this activity only between
        // onCreate and onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onPostCreate(savedInstanceState, persistentState)
        // syncState runs again here so that, after the activity is restored, the indicator matches
        // whether the drawer is open.
        if (null != drawerToggle) {
            drawerToggle!!.syncState()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (null != drawerToggle) {
            drawerToggle!!.onConfigurationChanged(newConfig)
        }
    }

    protected override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The go_refueling extra picks between two paths: jumping straight to the refueling tab,
        // or refreshing within the current tab.
        if (isWaitingTransactionPush(intent)) {
            if (hasGoRefuelingExtra(intent)) {
                selectRefuelingTab()
            } else {
                handleWaitingTransaction()
            }
            val app = application as Application
            // Only acts when the Application's pending flag is set. The pending flag is then
            // cleared and the background flag set.
            if (app.isPending) {
                app.setInBackground(true)
                app.setPending(false)
            }
        } else if (isTransactionsListPush(intent)) {
            // toIntOrNull turns "42" into 42, and turns a missing or non-numeric extra such as
            // "abc" into null. A null id is passed on unchanged to both consumers below.
            val transactionId = intent.getStringExtra(
                "transaction_id"
            )?.toIntOrNull()
            forwardTransactionId(transactionId)
            openPaymentsTab(transactionId)
        }
    }

    /**
     * Setting selectedItemId triggers navigationListener, which replaces the screen with
     * "TAB_TRANSACTIONS".
     */
    fun openPaymentsTab(transactionId: Int? = null) {
        findViewById<BottomNavigationView>(R.id.bottomNavigation)
            .selectedItemId = R.id.navigation_payments
        // The filter is posted so it runs on a later main-thread message, after the selection
        // handling has returned. A null id is still passed through to filterTransactions.
        findViewById<BottomNavigationView>(R.id.bottomNavigation).post {
            applyTransactionId(transactionId)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is logged with its request code, result code and data before being
        // dispatched.
        LOG.logInfo(
            "onActivityResult: requestCode - $requestCode; " +
                "resultCode - $resultCode; data - $data",
        )
        when (requestCode) {
            // In every branch except 1092, a result other than RESULT_OK is ignored.
            111 -> {
                if (RESULT_OK == resultCode) {
                    closeDrawer()
                }
            }
            333 -> {
                if (RESULT_OK == resultCode) {
                    closeDrawer()
                    openMapTab()
                    // restart() is posted on the drawer layout, so it runs after the drawer close
                    // and tab switch queued above. The safe call skips this if the view is not
                    // found.
                    findViewById<DrawerLayout>(R.id.drawerLayout)?.post { restart() }
                }
            }
            777 -> {
                if (RESULT_OK == resultCode) {
                    openMapTab()
                }
            }
            222 -> {
                if (RESULT_OK == resultCode) {
                    // First reloads the truck, then refreshes the header if it is a LimitsView,
                    // then tells the fragment in the container to go to its next step.
                    viewModel.loadTruck()
                    val view = findViewById<View>(R.id.header)
                    if (view is LimitsView) {
                        viewModel.updateTruckWith { truck -> view.updateTruck(truck) }
                    }
                    // findFragmentById returns a fragment from the shared container whether or not
                    // it is hidden. The safe cast skips onNext when that fragment is not a
                    // NextListener.
                    val onNextFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? NextListener
                    onNextFragment?.onNext()
                    // The extras are nullable Booleans, so each comparison with true treats a null
                    // data intent as false. For example, backFlag true plus emptyKey true triggers
                    // onBack, while backFlag true with both other flags false does nothing.
                    val backFlag = data?.getBooleanExtra("truck_selection_screen_on_refuel", false)
                    val emptyKey = data?.getBooleanExtra("EMPTY_KEY_LIST", false)
                    val withoutVehicle = data?.getBooleanExtra("ON_USE_WITHOUT_VEHICLE", false)
                    if (backFlag == true && (withoutVehicle == true || emptyKey == true)) {
                        val backListener = supportFragmentManager.findFragmentById(R.id.fragment_container) as? BackListener
                        backListener?.onBack()
                    }
                }
            }
            2184 -> {
                if (RESULT_OK == resultCode) {
                    onRefreshRequested()
                }
            }
            1092 -> {
                // Several tab fragments share R.id.fragment_container and all but one are hidden.
                // Filtering on isVisible picks the tab the user is actually looking at.
                val currentFragment = supportFragmentManager.fragments.firstOrNull {
                    it.id == R.id.fragment_container && it.isVisible
                }
                val dismissableFragment = currentFragment as? Dismissable
                val isRetryRequested = RESULT_OK == resultCode
                // A retry is delivered only on RESULT_OK and only when the visible fragment
                // implements Dismissable.
                if (isRetryRequested && dismissableFragment != null) {
                    dismissableFragment.onRetryRequested()
                }
            }
            else -> Unit
        }
    }

    override fun onBackPressed() {
        // An open drawer takes the back press for itself; the activity only handles back once the
        // drawer is closed.
        if (findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Called from onCreate and again from onDrawerOpened; the flag makes every call after the
     * first one return early.
     */
    private fun observeAll() {
        if (observersRegistered) return
        observersRegistered = true
        observeDriver()
        observeTruck()
        observeDrawerState()
    }

    private fun setupDrawer() {
        // This toggle is both the toolbar hamburger and a drawer listener, so the overridden
        // callbacks fire on every open and close.
        drawerToggle = object : ActionBarDrawerToggle(
            this,
            findViewById<DrawerLayout>(R.id.drawerLayout),
            getToolbar(),
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close,
        ) {
            // Each time this callback runs, active routes are reloaded. The drawer observers are
            // registered only once.
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                reloadData()
                observeAll()
            }

            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                // Closing the drawer deselects the highlighted menu item, so it is not still
                // highlighted the next time the drawer opens.
                clearSelectedTabState()
            }
        }
        // The toggle is assigned before it is registered as a listener and synced, so the non-null
        // assertions here hold.
        drawerToggle!!.setDrawerIndicatorEnabled(true)
        findViewById<DrawerLayout>(R.id.drawerLayout).addDrawerListener(drawerToggle!!)
        drawerToggle!!.syncState()
    }

    private fun setupClickListeners() {
        findViewById<BottomNavigationView>(R.id.bottomNavigation)
            .setOnNavigationItemSelectedListener(navigationListener)
        findViewById<AppCompatTextView>(R.id.termsConditions).setOnClickListener {
            // Each menu click marks its item selected first and then navigates. onDrawerClosed
            // undoes the highlight.
            selectTextView(findViewById(R.id.termsConditions))
            router.navigateTo("MENU_ITEM_ACTIVITY", "TERMS_CONDITIONS_FRAGMENT")
        }
        findViewById<AppCompatTextView>(R.id.privacyPolicy).setOnClickListener {
            selectTextView(findViewById(R.id.privacyPolicy))
            router.navigateTo("MENU_ITEM_ACTIVITY", "PRIVACY_POLICY_FRAGMENT")
        }
        findViewById<AppCompatTextView>(R.id.profile).setOnClickListener {
            selectTextView(findViewById(R.id.profile))
            router.navigateTo("MENU_ITEM_ACTIVITY", "PROFILE_FRAGMENT")
        }
        findViewById<AppCompatTextView>(R.id.changeTruck).setOnClickListener {
            selectTextView(findViewById(R.id.changeTruck))
            router.navigateTo("MENU_ITEM_ACTIVITY", "TRUCK_SELECTION_FRAGMENT")
        }
        findViewById<AppCompatTextView>(R.id.aboutItem).setOnClickListener {
            showNotImplemented()
        }
        findViewById<AppCompatTextView>(R.id.language).setOnClickListener {
            selectTextView(findViewById(R.id.language))
            router.navigateTo("MENU_ITEM_ACTIVITY", "LANGUAGE_FRAGMENT")
        }
        findViewById<AppCompatTextView>(R.id.supportItem).setOnClickListener {
            showNotImplemented()
        }
        findViewById<AppCompatTextView>(R.id.logout).setOnClickListener {
            // Logout only marks itself selected and calls viewModel.refreshTruck().
            selectTextView(findViewById(R.id.logout))
            viewModel.refreshTruck()
        }
        findViewById<TextView>(R.id.versionLabel).text = versionLabel
    }

    private fun setupFragments() {
        // Looking the fragment up by tag first reuses an instance the FragmentManager restored
        // after recreation, instead of adding a duplicate.
        mapFragment = supportFragmentManager.findFragmentByTag("map_tag") as? TabContainerFragment
        if (mapFragment == null) {
            mapFragment = TabContainerFragment.Factory.newInstance("map_tag")
            // Each tab fragment is added hidden into the shared container. Tab switching happens
            // through the router, not through these transactions.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, mapFragment!!, "map_tag")
                .hide(mapFragment!!)
                .commit()
        }
        // Runs between the map and transactions setup, so tabFragment is created or found here,
        // before handleIntent reads the menu state.
        updateBottomMenuVisibility(viewModel.isShiftActive(), viewModel.hasRoutePermission())
        transactionsFragment = supportFragmentManager.findFragmentByTag("transactions_tag") as? TabContainerFragment
        if (transactionsFragment == null) {
            transactionsFragment = TabContainerFragment.Factory.newInstance("transactions_tag")
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, transactionsFragment!!, "transactions_tag")
                .hide(transactionsFragment!!)
                .commit()
        }
    }

    private fun setupRefuelingBadge() {
        val refuelingItem = findViewById<BottomNavigationView>(R.id.bottomNavigation)
            .findViewById<ViewGroup>(R.id.navigation_refueling)
        // Checks the item view's visibility at this moment. If it is not visible, no badge is
        // added and later count updates only change the LiveData.
        if (refuelingItem.visibility == View.VISIBLE) {
            // attachToRoot is false, so the badge is added explicitly by the addView call on the
            // next line.
            badgeBinding = RefuelingBadgeBinding.inflate(
                LayoutInflater.from(this),
                refuelingItem,
                false,
            )
            refuelingItem.addView(badgeBinding!!.root)
            viewModel.pendingCountLiveData.observe(this) { count ->
                val binding = badgeBinding as? RefuelingBadgeBinding ?: return@observe
                binding.setCount(TextFormatter.formatCount(count))
                // A count of 0 or less hides the badge, while any positive count shows the
                // formatted number.
                binding.badge.visibility = if (count > 0) View.VISIBLE else View.GONE
            }
            viewModel.routeActiveLiveData.observe(this) { enabled ->
                val binding = badgeBinding as? RefuelingBadgeBinding ?: return@observe
                binding.setRefuelingEnabled(enabled)
            }
        }
    }

    /**
     * Updates visibility of the refueling and routers items in the bottom
     * navigation and makes sure the matching tab fragment exists.
     */
    private fun updateBottomMenuVisibility(shiftActive: Boolean, hasRoutePermission: Boolean) {
        // Shift state outranks route permission. With shiftActive true, refueling is shown and
        // routers hidden. With shift false and permission true, routers is shown and refueling
        // hidden. With both false, both items are hidden.
        if (shiftActive) {
            findViewById<BottomNavigationView>(R.id.bottomNavigation)
                .menu
                .findItem(R.id.navigation_refueling)
                .isVisible = shiftActive
            findViewById<BottomNavigationView>(R.id.bottomNavigation)
                .menu
                .findItem(R.id.navigation_routers)
                .isVisible = !shiftActive
        } else if (hasRoutePermission) {
            findViewById<BottomNavigationView>(R.id.bottomNavigation)
                .menu
                .findItem(R.id.navigation_routers)
                .isVisible = hasRoutePermission
            findViewById<BottomNavigationView>(R.id.bottomNavigation)
                .menu
                .findItem(R.id.navigation_refueling)
                .isVisible = !hasRoutePermission
        } else {
            findViewById<BottomNavigationView>(R.id.bottomNavigation)
                .menu
                .findItem(R.id.navigation_refueling)
                .isVisible = false
            findViewById<BottomNavigationView>(R.id.bottomNavigation)
                .menu
                .findItem(R.id.navigation_routers)
                .isVisible = false
        }
        // Only shiftActive picks the tag, so "routers_tag" is still created when the routers item
        // is hidden because both flags are false.
        showFragmentByTag(
            if (shiftActive) "refueling_tag" else "routers_tag",
        )
    }

    /**
     * Looks up the tab fragment with the given [tag].
     * If a fragment with that tag does not exist, creates and adds it.
     *
     * @param tag the tag of the fragment
     */
    private fun showFragmentByTag(tag: String) {
        // The last fragment looked up or created here overwrites tabFragment, whichever tag it
        // had.
        tabFragment = supportFragmentManager.findFragmentByTag(tag) as? TabContainerFragment
        if (tabFragment == null) {
            tabFragment = TabContainerFragment.Factory.newInstance(tag)
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, tabFragment!!, tag)
                .hide(tabFragment!!)
                .commit()
        }
    }

    /**
     * Returns the map tab fragment, or null if it has not been created yet.
     *
     * @return the map tab fragment, or null if not found
     */
    fun getMapFragment(): TabContainerFragment? = mapFragment

    /** Returns the refueling or routes tab fragment, or null if not set. */
    fun getTabFragment(): TabContainerFragment? = tabFragment

    /** Returns the transactions tab fragment, or null if not set. */
    fun getTransactionsFragment(): TabContainerFragment? = transactionsFragment

    /**
     * Marks the given [view] as the selected drawer item,
     * deselecting the previously selected item if any.
     *
     * @param view the drawer item to mark as selected
     */
    private fun selectTextView(view: AppCompatTextView) {
        // Clearing the previous item first keeps the invariant that at most one drawer item is
        // selected.
        if (null != selectedTab) {
            selectedTab!!.setSelected(false)
        }
        selectedTab = view
        selectedTab!!.setSelected(true)
    }

    /**
     * Updates the visibility of the "Change Truck" item and its separator in the side menu.
     */

    fun setChangeTruckVisible(emptyRoute: Boolean) {
        // The item and its separator always get the same visibility, so the divider never shows
        // without its item.
        findViewById<TextView>(R.id.changeTruck).setVisibility(toVisibility(emptyRoute))
        findViewById<View>(R.id.changeTruckSeparator).setVisibility(toVisibility(emptyRoute))
    }

    /**
     * Observes [DashboardPresenter.emptyRouteLiveData] to control "Change Truck" visibility.
     */
    private fun observeDrawerState() {
        // Registered only through observeAll, so each emptyRouteLiveData update calls
        // setChangeTruckVisible exactly once.
        viewModel.emptyRouteLiveData.observe(this) { state -> setChangeTruckVisible(state) }
    }

    /**
     * Observes [DashboardPresenter.driverLiveData] to update the driver name in the drawer.
     */
    private fun observeDriver() {
        viewModel.driverLiveData.observe(this) { driver ->
            findViewById<TextView>(R.id.driverName).text =
                getString(R.string.name_pattern, driver?.firstName, driver?.lastName)
        }
    }

    /**
     * Observes [DashboardPresenter.truckLiveData] to show the current license plate in the drawer.
     * Shows an empty string if there is no license plate.
     */
    private fun observeTruck() {
        viewModel.truckLiveData.observe(this) { truck ->
            val licensePlate = truck?.licensePlate
            if (null != licensePlate) {
                findViewById<TextView>(R.id.truckNumber).text =
                    getString(R.string.number_pattern, licensePlate)
            } else {
                findViewById<TextView>(R.id.truckNumber).text = ""
            }
        }
    }

    /**
     * Reloads the active routes.
     */
    private fun reloadData() {
        viewModel.loadActiveRoutes()
    }

    /**
     * Updates the badge count displayed on the "Refueling" navigation bottom item.
     * Pushes the new value into [DashboardPresenter.pendingCountLiveData], which drives the UI.
     * @param count the number to display in the badge.
     */
    fun setRefuelingBadgeCount(count: Int) {
        // Uses postValue, so it can be called from any thread. The badge observer in
        // setupRefuelingBadge applies the value on the main thread.
        viewModel.pendingCountLiveData.postValue(count)
    }

    /**
     * Deselects the currently selected drawer item.
     */
    private fun clearSelectedTabState() = selectedTab?.setSelected(false)

    /**
     * Closes the side drawer.
     */
    private fun closeDrawer() {
        // The safe call makes this a no-op if the drawer layout is not found.
        findViewById<DrawerLayout>(R.id.drawerLayout)?.closeDrawer(GravityCompat.START)
    }

    /**
     * Switches to the Map tab.
     */
    fun openMapTab() {
        // Goes through navigationListener, which also posts false to routeActiveLiveData.
        findViewById<BottomNavigationView>(R.id.bottomNavigation)
            .selectedItemId = R.id.navigation_map
    }

    /** Reloads the pending count and switches to the Payments tab. */
    private fun onRefreshRequested() {
        // The pending count reload is started before the tab switch, and openPaymentsTab is called
        // without an id, so the transactions filter receives null.
        viewModel.loadPendingCount()
        openPaymentsTab()
    }

    private fun handleIntent() {
        // Runs only on a fresh start. It sees the menu visibility set earlier in onCreate, so a
        // waiting-transaction push is ignored when the refueling item is hidden and the map tab
        // opens instead.
        if (isWaitingTransactionPush(intent)) {
            selectRefuelingTab()
        } else if (isTransactionsListPush(intent)) {
            openPaymentsTab(
                intent?.getStringExtra("transaction_id")?.toIntOrNull(),
            )
        } else {
            openMapTab()
        }
    }

    private fun applyTransactionId(transactionId: Int?) {
        // Does nothing when the transactions fragment has not been created.
        transactionsFragment?.filterTransactions(transactionId)
    }

    private fun forwardTransactionId(transactionId: Int?) {
        // The current container fragment gets the id only if it implements BackToMapListener.
        val backListener = supportFragmentManager.findFragmentById(R.id.fragment_container)
            as? BackToMapListener
        backListener?.onBackToMap(transactionId)
    }

    private fun hasGoRefuelingExtra(intent: Intent?) =
        intent != null && intent.getBooleanExtra("go_refueling", false)

    private fun isTransactionsListPush(intent: Intent?) =
        intent?.getStringExtra("push_type") ==
            "transactions-list"

    /**
     * The infix and evaluates both operands, so the menu lookup runs even when push_type does not
     * match. The push counts only when push_type is "waiting-transaction" and the refueling item
     * is visible.
     */
    private fun isWaitingTransactionPush(intent: Intent?) =
        (intent?.getStringExtra("push_type") == "waiting-transaction") and
            findViewById<BottomNavigationView>(R.id.bottomNavigation)
                .menu
                .findItem(R.id.navigation_refueling)
                .isVisible

    private fun selectRefuelingTab() {
        findViewById<BottomNavigationView>(R.id.bottomNavigation)
            .selectedItemId = R.id.navigation_refueling
    }

    private fun handleWaitingTransaction() {
        // true means refueling was the last tab selected through navigationListener. In that case
        // the existing refueling tab is reset instead of only reloading the count. A null value
        // falls to the else branch.
        if (viewModel.routeActiveLiveData.value == true) {
            val refuelingFragment = supportFragmentManager.findFragmentByTag("refueling_tag") as? TabContainerFragment
            refuelingFragment?.resetTab()
        } else {
            refreshRefuelingState()
        }
    }

    /** Reloads the pending count. */
    fun refreshRefuelingState() {
        viewModel.loadPendingCount()
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so this handler runs after the code that
     * posted the event has returned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onWaitingTransactionReceived(event: WaitingTransactionEvent) {
        handleWaitingTransaction()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops event delivery; without it EventBus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    companion object {

        /**
         * A single class-scoped logger shared by all instances of this activity.
         */
        private val LOG = Logger.forClass(ListRoutesActivity::class.java)
    }
}
