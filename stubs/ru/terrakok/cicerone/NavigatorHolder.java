/*
 * Stand-in for the Cicerone 3.x navigation library (ru.terrakok.cicerone), which no registry here
 * serves: only the members that the app calls, written from its callers.
 */
package ru.terrakok.cicerone;

/** Where the screen that is showing sets its navigator while it is active. */
public interface NavigatorHolder {
    void setNavigator(Navigator navigator);

    void removeNavigator();
}
