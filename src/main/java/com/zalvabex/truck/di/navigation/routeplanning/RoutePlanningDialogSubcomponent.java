/*
 * Dagger Android injector contract for RoutePlanningMapFragment; the nested abstract Builder is
 * seeded with the fragment and then builds the injector.
 */
package com.zalvabex.truck.di.navigation.routeplanning;

import com.zalvabex.truck.routeplanning.RoutePlanningMapFragment;
import dagger.android.AndroidInjector;

public interface RoutePlanningDialogSubcomponent extends AndroidInjector<RoutePlanningMapFragment> {

    abstract class Builder extends AndroidInjector.Builder<RoutePlanningMapFragment> { }
}
