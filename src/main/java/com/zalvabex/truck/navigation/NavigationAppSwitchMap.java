/*
 * Builds two ordinal lookup tables with identical contents, each mapping GOOGLE to 1, WAZE to 2
 * and MAPSME to 3.
 */
package com.zalvabex.truck.navigation;

import com.zalvabex.truck.map.MapNavigationManager;

// Ordinal lookup tables used when switching over the supported navigation apps.
public final class NavigationAppSwitchMap {
    /**
     * Indexed by NavigationAppType ordinal. Any type not set in the static block keeps Java's
     * default of 0.
     */
    public static final int[] $SwitchMap$com$zalvabex$truck$navigation$NavigationAppLauncher$NavigationApp = new int[MapNavigationManager.NavigationAppType.values().length];
    /**
     * Declared final without an initializer, so the static block below must assign it exactly
     * once.
     */
    public static final int[] $SwitchMap$com$zalvabex$truck$navigation$NavigationAppLauncher$NavigationApp$;

    static {
        // The three constants are held in locals so that both tables are filled from the same
        // ordinals.
        MapNavigationManager.NavigationAppType google = MapNavigationManager.NavigationAppType.GOOGLE;
        $SwitchMap$com$zalvabex$truck$navigation$NavigationAppLauncher$NavigationApp[google.ordinal()] = 1;
        MapNavigationManager.NavigationAppType waze = MapNavigationManager.NavigationAppType.WAZE;
        $SwitchMap$com$zalvabex$truck$navigation$NavigationAppLauncher$NavigationApp[waze.ordinal()] = 2;
        MapNavigationManager.NavigationAppType mapsMe = MapNavigationManager.NavigationAppType.MAPSME;
        $SwitchMap$com$zalvabex$truck$navigation$NavigationAppLauncher$NavigationApp[mapsMe.ordinal()] = 3;
        // Also sized from values(), so every ordinal is a valid index into this second table.
        $SwitchMap$com$zalvabex$truck$navigation$NavigationAppLauncher$NavigationApp$ = new int[MapNavigationManager.NavigationAppType.values().length];
        $SwitchMap$com$zalvabex$truck$navigation$NavigationAppLauncher$NavigationApp$[google.ordinal()] = 1;
        $SwitchMap$com$zalvabex$truck$navigation$NavigationAppLauncher$NavigationApp$[waze.ordinal()] = 2;
        $SwitchMap$com$zalvabex$truck$navigation$NavigationAppLauncher$NavigationApp$[mapsMe.ordinal()] = 3;
    }
}
