/*
 * Dagger Android injector contract for SelectPumpFragment, with a nested abstract Builder that
 * takes the fragment and builds the injector.
 */
package com.zalvabex.truck.di.navigation.mainnoauth;

import com.zalvabex.truck.refuel.SelectPumpFragment;
import dagger.android.AndroidInjector;

public interface NoAuthRouteSubcomponent extends AndroidInjector<SelectPumpFragment> {

    abstract class Builder extends AndroidInjector.Builder<SelectPumpFragment> { }
}
