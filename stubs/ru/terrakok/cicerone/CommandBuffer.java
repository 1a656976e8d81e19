/*
 * Stand-in for the Cicerone 3.x navigation library (ru.terrakok.cicerone), which no registry here
 * serves: only the members that the app calls, written from its callers.
 */
package ru.terrakok.cicerone;

import java.util.ArrayDeque;
import java.util.Queue;
import ru.terrakok.cicerone.commands.Command;

/** Hands commands to the navigator that is set, and holds them while none is. */
public class CommandBuffer implements NavigatorHolder {
    private Navigator navigator;
    private final Queue<Command[]> pending = new ArrayDeque<>();

    @Override
    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
        while (!pending.isEmpty() && this.navigator != null) {
            this.navigator.applyCommands(pending.poll());
        }
    }

    @Override
    public void removeNavigator() {
        navigator = null;
    }

    void executeCommands(Command[] commands) {
        if (navigator != null) {
            navigator.applyCommands(commands);
        } else {
            pending.add(commands);
        }
    }
}
