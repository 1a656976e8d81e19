/*
 * Turns Cicerone navigation commands into actions on MainNoAuthActivity, handling each command in
 * array order. Back finishes the activity, SystemMessage shows a short toast, and Forward starts
 * an activity chosen by screen key and transition data. Replace switches the visible tab by hiding
 * two of the activity's tab fragments and showing the third in one transaction. Command types and
 * screen keys it does not list are ignored.
 */
package com.zalvabex.truck.ui.activity.noauth

import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.zalvabex.truck.model.RoutePlanning
import com.zalvabex.truck.ui.activity.auth.ListRoutesCommandExecutor
import com.zalvabex.truck.ui.activity.login.LoginActivity
import com.zalvabex.truck.ui.activity.menu.MenuItemActivity
import com.zalvabex.truck.ui.activity.routeplanning.RoutePlanningActivity
import com.zalvabex.truck.util.Logger
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Replace
import ru.terrakok.cicerone.commands.SystemMessage

class NoAuthCommandExecutor(
	private val mainNoAuthActivity: MainNoAuthActivity,
) : Navigator {

	override fun applyCommands(commands: Array<Command>) {

		for (command in commands) {
			handleCommand(command)
		}
	}

	private fun handleCommand(command: Command) {
		when (command) {
			is Back -> {
				mainNoAuthActivity.finish()
			}
			is SystemMessage -> {
				Toast.makeText(mainNoAuthActivity, command.message, Toast.LENGTH_SHORT).show()
			}
			is ru.terrakok.cicerone.commands.Forward -> {
				when (command.screenKey) {
					"LOGIN_ACTIVITY" -> {
						mainNoAuthActivity.startActivity(
							Intent(mainNoAuthActivity, LoginActivity::class.java)
						)
					}
					"ROUTE_PLANNING_ACTIVITY" -> {
						// If transitionData is not a RoutePlanning, the as? cast yields null and
						// the extra is put as null.
						val routePlanning = command.transitionData as? RoutePlanning
						mainNoAuthActivity.startActivity(
							Intent(mainNoAuthActivity, RoutePlanningActivity::class.java)
								.putExtra("route_planning_bundle_key", routePlanning)
						)
					}
					"MENU_ITEM_ACTIVITY" -> {
						// The transitionData is the second argument that MainNoAuthActivity passes
						// to router.navigateTo. The search and language screens are started for a
						// result, with codes 1365 and 333, which onActivityResult handles. A null
						// or unknown key starts nothing.
						val menuItemKey = command.transitionData as? String
						if (menuItemKey == "SEARCH_FRAGMENT") {
							mainNoAuthActivity.startActivityForResult(
								Intent(mainNoAuthActivity, MenuItemActivity::class.java)
									.putExtra("menu_item_screen_key", menuItemKey),
								1365
							)
						} else if (menuItemKey == "LANGUAGE_FRAGMENT") {
							mainNoAuthActivity.startActivityForResult(
								Intent(mainNoAuthActivity, MenuItemActivity::class.java)
									.putExtra("menu_item_screen_key", menuItemKey),
								333
							)

						} else if (menuItemKey == "PRIVACY_POLICY_FRAGMENT" || menuItemKey == "TERMS_CONDITIONS_FRAGMENT") {
							mainNoAuthActivity.startActivity(
								Intent(mainNoAuthActivity, MenuItemActivity::class.java)
									.putExtra("menu_item_screen_key", menuItemKey)
							)
						} else if (menuItemKey == "TRUCK_REGISTRATION_FRAGMENT") {
							mainNoAuthActivity.startActivity(
								Intent(mainNoAuthActivity, MenuItemActivity::class.java)
									.putExtra("menu_item_screen_key", menuItemKey)
							)
						}
					}
					else -> {}
				}
			}
			is Replace -> {
				// Each tab case hides the other two fragments and shows its own in a single
				// transaction, so exactly one tab is visible after it commits. The !! calls throw
				// if setupFragments has not yet assigned the fragments.
				val manager: FragmentManager = mainNoAuthActivity.supportFragmentManager
				when (command.screenKey) {
					"TAB_FAVORITES" -> manager.beginTransaction()
						.hide(mainNoAuthActivity.getStationsFragment()!!)
						.hide(mainNoAuthActivity.getNoAuthMapFragment()!!)
						.show(mainNoAuthActivity.getFavoriteFragment()!!)
						.commit()
					"TAB_STATIONS" -> manager.beginTransaction()
						.hide(mainNoAuthActivity.getFavoriteFragment()!!)
						.hide(mainNoAuthActivity.getNoAuthMapFragment()!!)
						.show(mainNoAuthActivity.getStationsFragment()!!)
						.commit()
					"TAB_MAP" -> manager.beginTransaction()
						.hide(mainNoAuthActivity.getStationsFragment()!!)
						.hide(mainNoAuthActivity.getFavoriteFragment()!!)
						.show(mainNoAuthActivity.getNoAuthMapFragment()!!)
						.commit()
				}
			}
			else -> {}
		}
	}

	companion object {

		private val logger = Logger.forClass(ListRoutesCommandExecutor::class.java)
	}
}
