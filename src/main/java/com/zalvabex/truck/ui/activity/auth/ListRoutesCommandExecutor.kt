/*
 * Turns navigation commands sent to the routes list screen into Android actions: closing the
 * activity, showing a toast, starting other activities, or switching which of three tab fragments
 * is visible. applyCommands walks the batch in order, and handleCommand dispatches each command
 * first by its type and then by its screen key, reading any payload from transitionData through
 * casts. Several branches start activities for a result with fixed request codes, and the
 * activity's result handling has to match those codes. A screen key that matches no branch is
 * ignored without error.
 */
package com.zalvabex.truck.ui.activity.auth

import android.content.Intent
import android.widget.Toast
import androidx.core.os.bundleOf
import com.zalvabex.truck.model.Route
import com.zalvabex.truck.model.Transaction
import com.zalvabex.truck.ui.activity.fullscreen.FullScreenActivity
import com.zalvabex.truck.ui.activity.menu.MenuItemActivity
import com.zalvabex.truck.ui.activity.noauth.MainNoAuthActivity
import com.zalvabex.truck.ui.activity.pincode.PinCodeActivity
import com.zalvabex.truck.ui.activity.route.ActivateRouteActivity
import com.zalvabex.truck.util.Logger
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Replace
import ru.terrakok.cicerone.commands.SystemMessage

/**
 * Every command acts on this one activity instance. It serves as the Context for each Intent and
 * as the host of the tab fragments.
 */
class ListRoutesCommandExecutor(private val activity: ListRoutesActivity) : Navigator {

    /**
     * Commands run one at a time in array order. If a Replace finishes the activity, later
     * commands in the same batch still run against the finishing activity.
     */
    override fun applyCommands(commands: Array<Command>) {
        for (command in commands) {
            handleCommand(command)
        }
    }

    private fun handleCommand(command: Command) {
        when (command) {
            is Back -> activity.finish()
            is SystemMessage -> Toast.makeText(activity, command.message, Toast.LENGTH_SHORT).show()
            is ru.terrakok.cicerone.commands.Forward -> {
                when (command.screenKey) {
                    "MENU_ITEM_ACTIVITY" -> {
                        // For the menu screen, the real target is the fragment key carried in
                        // transitionData. A non-String payload becomes null, matches no case
                        // below, and so nothing opens.
                        val screenKey = command.transitionData as? String

                        when {
                            // The privacy and terms screens start without a result. The other menu
                            // screens pass request codes 111, 222, 333 and 1092 so the activity
                            // can tell which screen returned.
                            screenKey == "PRIVACY_POLICY_FRAGMENT" || screenKey == "TERMS_CONDITIONS_FRAGMENT" ->
                                activity.startActivity(Intent(activity, MenuItemActivity::class.java).putExtra(
                                    "menu_item_screen_key", screenKey)
                                )
                            screenKey == "PROFILE_FRAGMENT" -> activity.startActivityForResult(Intent(activity, MenuItemActivity::class.java).putExtra(
                                "menu_item_screen_key", screenKey), 111)
                            screenKey == "TRUCK_SELECTION_FRAGMENT" -> activity.startActivityForResult(Intent(activity, MenuItemActivity::class.java).putExtra(
                                "menu_item_screen_key", screenKey), 222)
                            screenKey == "LANGUAGE_FRAGMENT" -> activity.startActivityForResult(Intent(activity, MenuItemActivity::class.java).putExtra(
                                "menu_item_screen_key", screenKey), 333)
                            screenKey == "SEARCH_FRAGMENT_AUTH" -> activity.startActivityForResult(Intent(activity, MenuItemActivity::class.java).putExtra(
                                "menu_item_screen_key", screenKey), 1092)
                        }
                    }
                    "ROUTES_LIST_ACTIVITY" -> activity.startActivity(Intent(activity, ListRoutesActivity::class.java))
                    "PIN_CODE_ACTIVITY" -> {
                        // This Forward keeps the current activity on the stack, unlike the Replace
                        // with the same key further down, which also finishes it.
                        activity.startActivity(Intent(activity, PinCodeActivity::class.java))
                    }
                    "TRUCK_SELECTION_REFUEL_FRAGMENT" -> {
                        // This uses request code 222, the same as TRUCK_SELECTION_FRAGMENT, so the
                        // activity receives results from either screen under one code. The extra
                        // Boolean flag is what separates the two.
                        activity.startActivityForResult(Intent(activity, MenuItemActivity::class.java).putExtra(
                            "menu_item_screen_key",
                            "TRUCK_SELECTION_REFUEL_FRAGMENT")
                            .putExtra("truck_selection_screen_on_refuel", true), 222)
                    }
                    "ACTIVATE_ROUTE_ACTIVITY" -> {
                        // A null payload opens nothing. A non-null payload that is not a Route
                        // throws ClassCastException, because this cast is unchecked, unlike the
                        // safe casts in the other branches.
                        if (command.transitionData != null) {
                            val currentRoute = command.transitionData as Route
                            activity.startActivityForResult(ActivateRouteActivity.createIntent(activity, currentRoute), 777)
                        }
                    }
                    "TRUCK_IN_PROGRESS_FRAGMENT" -> {
                        // A payload that is not a String is passed on as a null message instead of
                        // failing.
                        openFullScreenWithMessage("TRUCK_IN_PROGRESS_FRAGMENT", command.transitionData as? String)
                    }
                    "CONFIRM_WAITING_TRANSACTION_FRAGMENT" -> {
                        // This shares request code 2184 with DENY_CONFIRM_FRAGMENT through
                        // openFullScreenWithTransaction, so results from both screens arrive under
                        // one code.
                        openFullScreenWithTransaction("CONFIRM_WAITING_TRANSACTION_FRAGMENT", command.transitionData as? Transaction)
                    }
                    "DENY_CONFIRM_FRAGMENT" -> {
                        openFullScreenWithTransaction("DENY_CONFIRM_FRAGMENT", command.transitionData as? Transaction)
                    }
                    "RECEIPT_FRAGMENT" -> {
                        // The receipt opens without a result. Its payload travels under the
                        // RECEIPT_DATA extra, or as null if it is not a String.
                        activity.startActivity(Intent(activity, MenuItemActivity::class.java).putExtra(
                            "menu_item_screen_key",
                            "RECEIPT_FRAGMENT").putExtra("RECEIPT_DATA", command.transitionData as? String))
                    }
                }
            }
            is Replace -> {
                val fm = activity.supportFragmentManager

                // Each tab switch hides two of the three fragments and shows the third in one
                // transaction. TAB_ROUTES and TAB_REFUELING both show the same tab fragment. Each
                // getter is forced with !!, so all three fragments must already exist when a tab
                // command arrives, or a NullPointerException is thrown.
                when (command.screenKey) {
                    "TAB_MAP" -> fm.beginTransaction()
                        .hide(activity.getTabFragment()!!)
                        .hide(activity.getTransactionsFragment()!!)
                        .show(activity.getMapFragment()!!)
                        .commit()
                    "TAB_TRANSACTIONS" -> fm.beginTransaction()
                        .hide(activity.getTabFragment()!!)
                        .hide(activity.getMapFragment()!!)
                        .show(activity.getTransactionsFragment()!!)
                        .commit()
                    "TAB_ROUTES", "TAB_REFUELING" -> fm.beginTransaction()
                        .hide(activity.getTransactionsFragment()!!)
                        .hide(activity.getMapFragment()!!)
                        .show(activity.getTabFragment()!!)
                        .commit()
                    "PIN_CODE_ACTIVITY" -> {
                        // Because the next screen starts before finish, it takes this activity's
                        // place instead of sitting above it on the back stack.
                        activity.startActivity(Intent(activity, PinCodeActivity::class.java))
                        activity.finish()
                    }
                    "MAIN_NO_AUTH_ACTIVITY" -> {
                        activity.startActivity(Intent(activity, MainNoAuthActivity::class.java))
                        activity.finish()
                    }
                }
            }
        }
    }

    /**
     * Packs the screen key and an optional message into FullScreenActivity's extras. The request
     * code is 111, the same one the profile screen uses.
     */
    private fun openFullScreenWithMessage(screen: String, message: String?) {
        activity.startActivityForResult(
            Intent(activity, FullScreenActivity::class.java)
                .putExtras(
                    bundleOf().apply {
                        putString("full_screen_key", screen)
                        putString("message_key", message)
                    }
                ), 111
        )
    }

    /**
     * Works like openFullScreenWithMessage, except the transaction is stored as a Parcelable under
     * data_key and results come back with request code 2184.
     */
    private fun openFullScreenWithTransaction(screen: String, transaction: Transaction?) {
        activity.startActivityForResult(
            Intent(activity, FullScreenActivity::class.java)
                .putExtras(
                    bundleOf().apply {
                        putString("full_screen_key", screen)
                        putParcelable("data_key", transaction)
                    }
                ), 2184
        )
    }

    companion object {
        private val logger = Logger.forClass(ListRoutesCommandExecutor::class.java)
    }
}
