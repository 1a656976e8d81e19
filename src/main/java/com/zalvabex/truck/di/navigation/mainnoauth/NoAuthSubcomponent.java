/*
 * Injector contract for FavouriteStationListFragment: the nested abstract Builder is seeded with
 * the fragment, then build() yields the injector that fills its members.
 */
package com.zalvabex.truck.di.navigation.mainnoauth;

import com.zalvabex.truck.fragment.FavouriteStationListFragment;
import dagger.android.AndroidInjector;

public interface NoAuthSubcomponent extends AndroidInjector<FavouriteStationListFragment> {

    abstract class Builder extends AndroidInjector.Builder<FavouriteStationListFragment> { }
}
