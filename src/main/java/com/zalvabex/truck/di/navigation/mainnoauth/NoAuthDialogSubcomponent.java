/*
 * Dagger Android injector contract for MapNoAuthFragment, built through the nested abstract
 * Builder that receives the fragment.
 */
package com.zalvabex.truck.di.navigation.mainnoauth;

import com.zalvabex.truck.fragment.MapNoAuthFragment;
import dagger.android.AndroidInjector;

public interface NoAuthDialogSubcomponent extends AndroidInjector<MapNoAuthFragment> {

    abstract class Builder extends AndroidInjector.Builder<MapNoAuthFragment> { }
}
