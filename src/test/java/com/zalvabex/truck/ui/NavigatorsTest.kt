/*
 * Checks the Cicerone navigators and command executors that map screen keys to activity launches,
 * fragments and back-stack changes. The activity cases read launches from Robolectric's shadow of
 * the host. The fragment cases call the private factory methods of BaseNavigator by reflection.
 * The last test runs a minimal BaseNavigator subclass against a bare FragmentActivity and checks
 * the back-stack names.
 */
package com.zalvabex.truck.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.fragment.MapFragment
import com.zalvabex.truck.fragment.WelcomeFragment
import com.zalvabex.truck.model.Route
import com.zalvabex.truck.model.RoutePlanning
import com.zalvabex.truck.model.Transaction
import com.zalvabex.truck.model.temp.PinCodeData
import com.zalvabex.truck.model.temp.RefuelData
import com.zalvabex.truck.pin.ConfirmationCodeFragment
import com.zalvabex.truck.refuel.SelectPumpFragment
import com.zalvabex.truck.routeplanning.RoutePlanningMapFragment
import com.zalvabex.truck.router.BaseNavigator
import com.zalvabex.truck.ui.account.ProfileFragment
import com.zalvabex.truck.ui.activity.auth.ListRoutesActivity
import com.zalvabex.truck.ui.activity.auth.ListRoutesCommandExecutor
import com.zalvabex.truck.ui.activity.auth.ScreenNavigator
import com.zalvabex.truck.ui.activity.fullscreen.FullScreenActivity
import com.zalvabex.truck.ui.activity.fullscreen.FullScreenFragmentFactory
import com.zalvabex.truck.ui.activity.login.LoginActivity
import com.zalvabex.truck.ui.activity.login.LoginFragmentFactory
import com.zalvabex.truck.ui.activity.menu.MenuFragmentFactory
import com.zalvabex.truck.ui.activity.menu.MenuItemActivity
import com.zalvabex.truck.ui.activity.noauth.MainNoAuthActivity
import com.zalvabex.truck.ui.activity.noauth.NoAuthCommandExecutor
import com.zalvabex.truck.ui.activity.pincode.PinCodeActivity
import com.zalvabex.truck.ui.activity.pincode.PinCodeNavigator
import com.zalvabex.truck.ui.activity.route.ActivateRouteActivity
import com.zalvabex.truck.ui.activity.route.RouteScreenNavigator
import com.zalvabex.truck.ui.activity.routeplanning.RoutePlanningActivity
import com.zalvabex.truck.ui.activity.routeplanning.RoutePlanningScreenNavigator
import com.zalvabex.truck.ui.activity.welcome.WelcomeScreenNavigator
import com.zalvabex.truck.ui.fragment.transaction.DenyConfirmFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace

@RunWith(RobolectricTestRunner::class)
class NavigatorsTest {

    /**
     * A bare FragmentActivity whose only view is an empty container with the id the navigators
     * commit fragments into.
     */
    private fun host(containerId: Int = R.id.fragment_container): FragmentActivity =
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().apply {
            setContentView(FrameLayout(this).apply { id = containerId })
        }

    /**
     * Hands all commands to the navigator in one batch, as a router would.
     */
    private fun Navigator.run(vararg commands: Command) = applyCommands(arrayOf(*commands))

    /**
     * Pops the next launch from the shadow's queue, so each call returns a later launch.
     */
    private fun Activity.started(): Intent = shadowOf(this).nextStartedActivity

    /**
     * Checks the request code, then also pops the same launch from the plain queue so that later
     * started() calls do not see it again.
     */
    private fun Activity.startedFor(code: Int): Intent =
        shadowOf(this).nextStartedActivityForResult.also { assertEquals(code, it.requestCode); started() }.intent

    private fun Intent.opens(cls: Class<*>) = assertEquals(cls.name, component!!.className)

    /**
     * createFragment and createIntent are not public on BaseNavigator, so they are looked up and
     * invoked by reflection; the intent is built for the navigator's hostActivity.
     */
    private fun BaseNavigator.fragment(key: String, data: Any? = null): Fragment? =
        BaseNavigator::class.java.getDeclaredMethod("createFragment", String::class.java, Any::class.java)
            .apply { isAccessible = true }.invoke(this, key, data) as Fragment?

    private fun BaseNavigator.intent(key: String, data: Any? = null): Intent? =
        BaseNavigator::class.java.getDeclaredMethod("createIntent", android.content.Context::class.java,
            String::class.java, Any::class.java).apply { isAccessible = true }.invoke(this, hostActivity, key, data) as Intent?

    @Test
    fun listRoutesExecutorStartsTheScreenOfEachKey() {
        val activity = Robolectric.buildActivity(ListRoutesActivity::class.java).get()
        val executor = ListRoutesCommandExecutor(activity)

        // A String data value becomes the screen key extra of the menu screen, launched for result
        // with code 111.
        executor.run(Forward("MENU_ITEM_ACTIVITY", "PROFILE_FRAGMENT"))
        activity.startedFor(111).apply {
            opens(MenuItemActivity::class.java)
            assertEquals("PROFILE_FRAGMENT", getStringExtra("menu_item_screen_key"))
        }
        val route = Route(id = 7, name = "North")
        // Of these two commands only one launch is recorded; the null check below proves no second
        // activity was started.
        executor.run(Forward("ACTIVATE_ROUTE_ACTIVITY", null), Forward("ACTIVATE_ROUTE_ACTIVITY", route))
        activity.startedFor(777).apply {
            opens(ActivateRouteActivity::class.java)
            }
        assertNull(shadowOf(activity).nextStartedActivity)
        val transaction = Transaction(id = 5)
        // Fragment keys that need a whole screen go through FullScreenActivity; the key and the
        // parcelable data travel as extras.
        executor.run(Forward("DENY_CONFIRM_FRAGMENT", transaction))
        activity.startedFor(2184).apply {
            opens(FullScreenActivity::class.java)
            assertEquals("DENY_CONFIRM_FRAGMENT", getStringExtra("full_screen_key"))
            assertEquals(transaction, getParcelableExtra<Transaction>("data_key"))
        }

        executor.run(Forward("PIN_CODE_ACTIVITY", null))
        activity.started().opens(PinCodeActivity::class.java)
        assertFalse(activity.isFinishing)
        // Forward keeps this activity alive, while Replace starts the next one and finishes this
        // one.
        executor.run(Replace("MAIN_NO_AUTH_ACTIVITY", null))
        activity.started().opens(MainNoAuthActivity::class.java)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noAuthExecutorStartsTheScreenOfEachKeyAndBackFinishes() {
        val activity = Robolectric.buildActivity(MainNoAuthActivity::class.java).get()
        val executor = NoAuthCommandExecutor(activity)

        executor.run(Forward("LOGIN_ACTIVITY", null))
        activity.started().opens(LoginActivity::class.java)
        val planning = RoutePlanning()
        executor.run(Forward("ROUTE_PLANNING_ACTIVITY", planning))
        activity.started().apply {
            opens(RoutePlanningActivity::class.java)
            assertEquals(planning, getParcelableExtra<RoutePlanning>("route_planning_bundle_key"))
        }
        executor.run(Forward("MENU_ITEM_ACTIVITY", "SEARCH_FRAGMENT"))
        assertEquals("SEARCH_FRAGMENT", activity.startedFor(1365).getStringExtra("menu_item_screen_key"))
        assertFalse(activity.isFinishing)
        // Back on this executor finishes the activity instead of popping a fragment.
        executor.run(Back())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun navigatorsStartTheirActivityKeys() {
        val welcomeHost = host()
        val extras = Bundle().apply { putString("k", "v") }
        // A Bundle passed as data is copied into the intent's extras, and this launch adds
        // SINGLE_TOP.
        WelcomeScreenNavigator(welcomeHost).run(Forward("ROUTES_LIST_ACTIVITY", extras))
        welcomeHost.started().apply {
            opens(ListRoutesActivity::class.java)
            assertEquals("v", getStringExtra("k"))
            assertTrue(flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)
        }
        assertFalse(welcomeHost.isFinishing)
        WelcomeScreenNavigator(welcomeHost).run(Replace("MAIN_NO_AUTH_ACTIVITY", null))
        welcomeHost.started().opens(MainNoAuthActivity::class.java)
        assertTrue(welcomeHost.isFinishing)

        val other = host()
        RouteScreenNavigator(other).run(Forward("ROUTES_LIST_ACTIVITY", null))
        other.started().opens(ListRoutesActivity::class.java)
        // The same key from the login factory also clears the task, so the login screens cannot be
        // returned to.
        LoginFragmentFactory(other).run(Forward("ROUTES_LIST_ACTIVITY", null))
        other.started().apply {
            opens(ListRoutesActivity::class.java)
            assertTrue(flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        }
        // A String data value is passed as message_key next to the full-screen key.
        MenuFragmentFactory(other).run(Forward("TRUCK_IN_PROGRESS_FRAGMENT", "wait"))
        other.started().apply {
            opens(FullScreenActivity::class.java)
            assertEquals("TRUCK_IN_PROGRESS_FRAGMENT", getStringExtra("full_screen_key"))
            assertEquals("wait", getStringExtra("message_key"))
        }
        ScreenNavigator(other, other.supportFragmentManager).run(Forward("ACTIVATE_ROUTE_ACTIVITY", Route(id = 3)))
        other.started().opens(ActivateRouteActivity::class.java)
        assertFalse(other.isFinishing)

        val pin = PinCodeNavigator(Robolectric.buildActivity(PinCodeActivity::class.java).get())
        pin.intent("LOGIN_ACTIVITY")!!.opens(LoginActivity::class.java)
        // A fragment key gives no intent, which lets the navigator fall back to committing a
        // fragment.
        assertNull(pin.intent("PIN_CODE_FRAGMENT"))
    }

    @Test
    fun navigatorsBuildTheFragmentOfEachKey() {
        val host = host()
        assertTrue(WelcomeScreenNavigator(host).fragment("WELCOME_FRAGMENT") is WelcomeFragment)
        val screens = ScreenNavigator(host, host.supportFragmentManager)
        val refuel = RefuelData(pumpSelect = 2)
        val pump = screens.fragment("SELECT_PUMP_FRAGMENT", refuel)
        assertTrue(pump is SelectPumpFragment)
        // The refuel data must reach the fragment as non-empty arguments.
        assertFalse(pump!!.arguments!!.isEmpty)
        assertTrue(PinCodeNavigator(Robolectric.buildActivity(PinCodeActivity::class.java).get())
            .fragment("PIN_CODE_FRAGMENT", PinCodeData()) is ConfirmationCodeFragment)
        assertTrue(MenuFragmentFactory(host).fragment("PROFILE_FRAGMENT") is ProfileFragment)
        assertTrue(FullScreenFragmentFactory(host).fragment("DENY_CONFIRM_FRAGMENT", Transaction(id = 1)) is DenyConfirmFragment)
        assertTrue(RoutePlanningScreenNavigator(host)
            .fragment("ROUTE_PLANNING_MAP_FRAGMENT", RoutePlanning()) is RoutePlanningMapFragment)
    }

    @Test
    fun baseNavigatorKeepsTheChainOfFragmentScreens() {
        val host = host()
        val fm = host.supportFragmentManager
        // Builds a plain Fragment for any key except NONE, for which it returns null.
        val navigator = object : BaseNavigator(host, R.id.fragment_container) {
            override fun createFragment(screenKey: String?, data: Any?) = if (screenKey == "NONE") null else Fragment()
        }
        // Fragment transactions are committed asynchronously, so pending ones are executed before
        // the back-stack names are read.
        fun chain(): List<String?> {
            fm.executePendingTransactions()
            return (0 until fm.backStackEntryCount).map { fm.getBackStackEntryAt(it).name }
        }

        // NONE yields no fragment and therefore no back-stack entry, and C follows B directly.
        navigator.run(Forward("A", null), Forward("B", null), Forward("NONE", null))
        navigator.run(Forward("C", null))
        assertEquals(listOf("A", "B", "C"), chain())
        // BackTo pops every entry above A and keeps A itself.
        navigator.run(BackTo("A"))
        assertEquals(listOf("A"), chain())
        // Replace swaps the top entry B for D and keeps the chain below it.
        navigator.run(Forward("B", null), Replace("D", null))
        assertEquals(listOf("A", "D"), chain())
        // An unknown BackTo target pops the whole chain.
        navigator.run(BackTo("missing"))
        assertEquals(emptyList<String>(), chain())
        navigator.run(Forward("A", null), Back())
        assertEquals(emptyList<String>(), chain())
        assertFalse(host.isFinishing)
        // Back with an empty back stack finishes the host activity.
        navigator.run(Back())
        assertTrue(host.isFinishing)
    }
}
