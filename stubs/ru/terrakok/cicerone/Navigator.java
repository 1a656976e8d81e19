/*
 * Stand-in for the Cicerone 3.x navigation library (ru.terrakok.cicerone), which no registry here
 * serves: only the members that the app calls, written from its callers.
 */
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

/** Carries out the commands that a router sends. */
public interface Navigator {
    void applyCommands(Command[] commands);
}
