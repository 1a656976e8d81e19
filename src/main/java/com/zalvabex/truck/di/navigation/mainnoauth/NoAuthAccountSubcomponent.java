/*
 * Dagger Android injector contract for TabContainerFragment2; its nested abstract Builder is
 * seeded with the fragment before building.
 */
package com.zalvabex.truck.di.navigation.mainnoauth;

import com.zalvabex.truck.fragment.TabContainerFragment2;
import dagger.android.AndroidInjector;

public interface NoAuthAccountSubcomponent extends AndroidInjector<TabContainerFragment2> {

    abstract class Builder extends AndroidInjector.Builder<TabContainerFragment2> { }
}
