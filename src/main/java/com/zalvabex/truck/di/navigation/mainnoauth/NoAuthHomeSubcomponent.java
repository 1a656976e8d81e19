/*
 * Declares member injection for StationListFragment; the nested abstract Builder takes the
 * fragment instance and produces the injector.
 */
package com.zalvabex.truck.di.navigation.mainnoauth;

import com.zalvabex.truck.fragment.StationListFragment;
import dagger.android.AndroidInjector;

public interface NoAuthHomeSubcomponent extends AndroidInjector<StationListFragment> {

    abstract class Builder extends AndroidInjector.Builder<StationListFragment> { }
}
