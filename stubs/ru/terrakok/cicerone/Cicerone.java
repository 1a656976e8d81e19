/*
 * Stand-in for the Cicerone 3.x navigation library (ru.terrakok.cicerone), which no registry here
 * serves: only the members that the app calls, written from its callers.
 */
package ru.terrakok.cicerone;

/** Binds a router to the holder where navigators are set. */
public class Cicerone<T extends BaseRouter> {
    private final T router;

    private Cicerone(T router) {
        this.router = router;
    }

    public static <T extends BaseRouter> Cicerone<T> create(T customRouter) {
        return new Cicerone<>(customRouter);
    }

    public NavigatorHolder getNavigatorHolder() {
        return router.commandBuffer;
    }

    public T getRouter() {
        return router;
    }
}
