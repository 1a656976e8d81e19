/*
 * Stand-in for the Cicerone 3.x navigation library (ru.terrakok.cicerone), which no registry here
 * serves: only the members that the app calls, written from its callers.
 */
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

/** A router sends its commands through the command buffer of its Cicerone. */
public abstract class BaseRouter {
    final CommandBuffer commandBuffer = new CommandBuffer();

    protected void executeCommands(Command... commands) {
        commandBuffer.executeCommands(commands);
    }
}
