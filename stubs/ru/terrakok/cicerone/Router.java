/*
 * Stand-in for the Cicerone 3.x navigation library (ru.terrakok.cicerone), which no registry here
 * serves: only the members that the app calls, written from its callers.
 */
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

/** The navigation calls, each turned into the commands that a navigator carries out. */
public class Router extends BaseRouter {

    public void navigateTo(String screenKey) {
        navigateTo(screenKey, null);
    }

    public void navigateTo(String screenKey, Object data) {
        executeCommands(new Forward(screenKey, data));
    }

    /** Back to the root, then forward to the screen. */
    public void newScreenChain(String screenKey) {
        newScreenChain(screenKey, null);
    }

    public void newScreenChain(String screenKey, Object data) {
        executeCommands(new BackTo(null), new Forward(screenKey, data));
    }

    /** Back to the root, and the root replaced by the screen. */
    public void newRootScreen(String screenKey) {
        newRootScreen(screenKey, null);
    }

    public void newRootScreen(String screenKey, Object data) {
        executeCommands(new BackTo(null), new Replace(screenKey, data));
    }

    public void replaceScreen(String screenKey) {
        replaceScreen(screenKey, null);
    }

    public void replaceScreen(String screenKey, Object data) {
        executeCommands(new Replace(screenKey, data));
    }

    /** Back to the given screen in the chain; null means the root. */
    public void backTo(String screenKey) {
        executeCommands(new BackTo(screenKey));
    }

    /** Back to the root, then out of it. */
    public void finishChain() {
        executeCommands(new BackTo(null), new Back());
    }

    public void exit() {
        executeCommands(new Back());
    }
}
