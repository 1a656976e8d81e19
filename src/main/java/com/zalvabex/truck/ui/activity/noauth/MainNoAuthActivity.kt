/*
 * Runs the signed-out main screen: a navigation drawer, a bottom navigation bar and three tab
 * containers that share one fragment container. In onCreate, setupFragments finds each
 * TabContainerFragment2 by tag, or adds it hidden, before any tab is chosen. Tab choices go to
 * router.replaceScreen with the keys "TAB_MAP", "TAB_STATIONS" and "TAB_FAVORITES".
 * NoAuthCommandExecutor handles those keys by reading the fragments through the getters at the end
 * of this class and hiding or showing them. Drawer items highlight their text view and forward a
 * screen key to the router. Screens started for a result come back through onActivityResult.
 */
package com.zalvabex.truck.ui.activity.noauth

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.DrawerContentBinding
import com.zalvabex.truck.location.BaseLocationActivity
import com.zalvabex.truck.ui.base.BaseFragment
import com.zalvabex.truck.ui.base.Dismissable
import com.zalvabex.truck.fragment.TabContainerFragment2
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.di.route.SearchPresenter
import com.zalvabex.truck.util.Logger
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The SearchPresenter type argument fixes the type of viewModel, which initDependencies assigns
 * and setupBinding and onToolbarReady read.
 */
class MainNoAuthActivity : BaseLocationActivity<SearchPresenter>(), BaseFragment.ViewHost {

    /**
     * Stays null until setupDrawerToggle runs in onCreate, so the ?. calls in
     * onConfigurationChanged and onPostCreate skip it before then.
     */
    private var drawerToggle: ActionBarDrawerToggle? = null
    /**
     * The drawer entry that is highlighted now. updateSelectedMenuItem replaces it, and closing
     * the drawer clears its selected state but keeps the reference.
     */
    private var selectedMenuView: AppCompatTextView? = null
    /**
     * The three tab fragments are null until setupFragments assigns them. NoAuthCommandExecutor
     * dereferences them with !!.
     */
    private var noAuthMapFragment: TabContainerFragment2? = null
    private var stationsFragment: TabContainerFragment2? = null
    private var favoriteFragment: TabContainerFragment2? = null
    companion object {
        private val logger = Logger.forClass(MainNoAuthActivity::class.java)
    }

    /**
     * Goes through selectMapTab so that the bottom bar's checked item changes along with the
     * visible fragment.
     */
    override fun showMapTab() {
        selectMapTab()
    }


    /**
     * Returning true lets BottomNavigationView mark the tapped item as selected. An id not listed
     * returns false and leaves the selection as it was.
     */
    private val navigationListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_map -> {
                    router.replaceScreen("TAB_MAP")
                    true
                }

                R.id.navigation_stations -> {
                    router.replaceScreen("TAB_STATIONS")
                    true
                }

                R.id.navigation_favorite -> {
                    router.replaceScreen("TAB_FAVORITES")
                    true
                }

                else -> false
            }
        }


    override fun getToolbar(): Toolbar = findViewById(R.id.toolbar)

    override fun getLayoutId(): Int = R.layout.activity_main

    /**
     * The cast requires activity_main to generate a DrawerContentBinding; any other binding class
     * throws ClassCastException here.
     */
    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        (viewDataBinding as DrawerContentBinding).viewModel = viewModel
    }

    override fun initDependencies() {
        // ViewModelProviders scopes the presenter to this activity, so a recreated activity gets
        // back the same SearchPresenter instance.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(SearchPresenter::class.java)
    }

    /**
     * The request codes 333 and 1365 are the ones NoAuthCommandExecutor passes to
     * startActivityForResult for "LANGUAGE_FRAGMENT" and "SEARCH_FRAGMENT".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Returned from the language screen
            333 -> {
                // A cancelled language screen changes nothing here.
                if (resultCode == RESULT_OK) {
                    closeDrawer()
                    val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
                    if (drawerLayout != null) {
                        // Both runnables are posted to the same view's message queue, so
                        // selectMapTab runs first and restart runs after it, once the current
                        // result dispatch has finished.
                        drawerLayout.post {
                            selectMapTab()
                        }
                    }
                    findViewById<DrawerLayout>(R.id.drawer_layout)?.post { restart() }
                }
            }

            // Returned from the search screen
            1365 -> {
                // Takes the first visible fragment in fragment_container that implements
                // Dismissable, which is null if there is none. The lookup happens now, so the
                // fragment found here is the one refreshed later even if the visible tab changes
                // during the delay.
                val fragment =
                    supportFragmentManager.fragments.firstOrNull {
                        it.id == R.id.fragment_container && it.isVisible
                    } as? Dismissable
                // After 500 ms, RefreshFragmentRunnable calls onRetryRequested. A null fragment
                // makes the runnable do nothing.
                if (resultCode == RESULT_OK) Handler().postDelayed(
                    RefreshFragmentRunnable(fragment), 500
                )
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Back closes an open drawer first, and only falls through to the default behaviour when the
     * drawer is already closed.
     */
    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)) {
            closeDrawer()
            return
        }
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwarding the configuration lets the toggle reload its indicator for the new
        // configuration.
        drawerToggle?.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateToolbar(true, false, true)
        // The drawer toggle is set up before the fragments. The map tab is chosen last because the
        // Replace handling needs all three fragments to exist.
        setupDrawerToggle()
        setupListeners()

        // Create fragments for persistent navigation
        setupFragments()

		// On recreation, the fragment manager restores the fragments together with their hidden or
		// shown state, so forcing the map tab would discard the tab the user was on.
		if(savedInstanceState == null){
			selectMapTab();
		}
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home item calls super.onBackPressed directly, which skips the drawer check
        // in this class's onBackPressed.
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Synced after restoration, so the hamburger indicator matches whether the drawer is open.
        drawerToggle?.syncState()
    }

    override fun onToolbarReady() {
        // Tints the search icon according to whether the presenter has a stored route.
        tintSearchIcon(viewModel.hasStoredRoute())
    }

    /**
     * Each drawer entry first highlights itself and then asks the router for "MENU_ITEM_ACTIVITY"
     * with a fragment key. NoAuthCommandExecutor turns that key into a MenuItemActivity launch.
     * Only the language entry is started for a result, with code 333.
     */
    private fun setupListeners() {
        findViewById<BottomNavigationView>(R.id.bottom_navigation)
            .setOnNavigationItemSelectedListener(navigationListener)
        findViewById<AppCompatTextView>(R.id.terms_conditions)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    updateSelectedMenuItem(findViewById<AppCompatTextView>(R.id.terms_conditions))
                    router.navigateTo("MENU_ITEM_ACTIVITY", "TERMS_CONDITIONS_FRAGMENT")
                }
            })

        findViewById<AppCompatTextView>(R.id.privacy_policy)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    updateSelectedMenuItem(findViewById<AppCompatTextView>(R.id.privacy_policy))
                    router.navigateTo("MENU_ITEM_ACTIVITY", "PRIVACY_POLICY_FRAGMENT")
                }
            })

        findViewById<AppCompatTextView>(R.id.language_settings_item)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    updateSelectedMenuItem(findViewById<AppCompatTextView>(R.id.language_settings_item))
                    router.navigateTo("MENU_ITEM_ACTIVITY", "LANGUAGE_FRAGMENT")
                }
            })

        findViewById<AppCompatTextView>(R.id.truck_registration)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    updateSelectedMenuItem(findViewById<AppCompatTextView>(R.id.truck_registration))
                    router.navigateTo("MENU_ITEM_ACTIVITY", "TRUCK_REGISTRATION_FRAGMENT")
                }
            })

        findViewById<AppCompatTextView>(R.id.sign_in)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    updateSelectedMenuItem(findViewById<AppCompatTextView>(R.id.sign_in))
                    // "LOGIN_ACTIVITY" is sent without transition data, and the executor starts
                    // LoginActivity for it.
                    router.navigateTo("LOGIN_ACTIVITY")
                }
            })
        val version = findViewById<TextView>(R.id.version_label)
        // versionLabel is not declared in this class.
        version.text = versionLabel
    }

    private fun clearSelectedMenuItem() {
        selectedMenuView?.isSelected = false
    }

    private fun setupDrawerToggle() {
        drawerToggle = object : ActionBarDrawerToggle(
            this,  /* host Activity */
            findViewById(R.id.drawer_layout),  /* DrawerLayout object */
            getToolbar(),
            R.string.navigation_drawer_open,  /* "open drawer" description */
            R.string.navigation_drawer_close /* "close drawer" description */
        ) {
            // Clearing the highlight on close means that reopening the drawer shows no entry as
            // selected.
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                clearSelectedMenuItem()
            }
        }

        // The !! calls rely on the assignment just above, which never leaves drawerToggle null.
        drawerToggle!!.setDrawerIndicatorEnabled(true)
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        // Registering the toggle as a drawer listener keeps the indicator animation in step with
        // the drawer's slide.
        drawerLayout.addDrawerListener(drawerToggle!!)
        drawerToggle!!.syncState()
    }

    /**
     * Each fragment is looked up by tag first, so a recreated activity reuses the restored
     * instance instead of adding a second one to the same container. New fragments are added
     * already hidden, so nothing is visible until a Replace command shows one. commit is
     * asynchronous, and the later tab transaction is queued behind these ones.
     */
    private fun setupFragments() {
        // Initialize the map fragment
        noAuthMapFragment = supportFragmentManager.findFragmentByTag("no_auth_map_tag") as? TabContainerFragment2
        if (noAuthMapFragment == null) {
            noAuthMapFragment = TabContainerFragment2.newInstance("no_auth_map_tag")

            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, noAuthMapFragment!!, "no_auth_map_tag")
                .hide(noAuthMapFragment!!)
                .commit()
        }

        // Initialize the fragment
        stationsFragment = supportFragmentManager.findFragmentByTag("stations_tag") as? TabContainerFragment2
        if (stationsFragment == null) {
            stationsFragment = TabContainerFragment2.newInstance("stations_tag")

            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, stationsFragment!!, "stations_tag")
                .hide(stationsFragment!!)
                .commit()
        }

        // Initialize the fragment
        favoriteFragment = supportFragmentManager.findFragmentByTag("favorite_tag") as? TabContainerFragment2
        if (favoriteFragment == null) {
            favoriteFragment = TabContainerFragment2.newInstance("favorite_tag")

            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, favoriteFragment!!, "favorite_tag")
                .hide(favoriteFragment!!)
                .commit()
        }
    }

    private fun closeDrawer() {
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        drawerLayout.closeDrawer(GravityCompat.START)
    }

    /**
     * Keeps at most one drawer entry highlighted: the old one is unselected before the new one is
     * stored and selected.
     */
    private fun updateSelectedMenuItem(menuItem: AppCompatTextView?) {
        selectedMenuView?.isSelected = false
        this.selectedMenuView = menuItem
        selectedMenuView?.isSelected = true
    }

    private fun selectMapTab() {
        // Checking the menu item directly updates the bottom bar without going through
        // navigationListener, which avoids sending "TAB_MAP" a second time.
        router.replaceScreen("TAB_MAP")
        val bottomNav: BottomNavigationView = findViewById(R.id.bottom_navigation)
        val item: MenuItem = bottomNav.menu.findItem(com.zalvabex.truck.crtPartner.R.id.navigation_map)
        item.isChecked = true
    }

    /**
     * A private nested class rather than an inner one, so the delayed runnable holds only the
     * Dismissable and not the activity.
     */
    private class RefreshFragmentRunnable(private val dismissable: Dismissable?) : Runnable {
        override fun run() {
            dismissable?.onRetryRequested()
        }
    }

    /**
     * Used by NoAuthCommandExecutor for the Replace commands. The getters return null before
     * setupFragments has run.
     */
    fun getNoAuthMapFragment(): TabContainerFragment2? {
        return noAuthMapFragment
    }

    fun getStationsFragment(): TabContainerFragment2? {
        return stationsFragment
    }

    fun getFavoriteFragment(): TabContainerFragment2? {
        return favoriteFragment
    }

}
