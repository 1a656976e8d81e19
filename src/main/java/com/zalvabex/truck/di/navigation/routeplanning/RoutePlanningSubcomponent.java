/*
 * Declares member injection for RoutePlanningFragment through a nested abstract Builder that takes
 * the fragment instance and builds the injector.
 */
package com.zalvabex.truck.di.navigation.routeplanning;

import com.zalvabex.truck.routeplanning.RoutePlanningFragment;
import dagger.android.AndroidInjector;

public interface RoutePlanningSubcomponent extends AndroidInjector<RoutePlanningFragment> {

    abstract class Builder extends AndroidInjector.Builder<RoutePlanningFragment> { }
}
