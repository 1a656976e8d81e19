/*
 * Members-injects BrandSelectionFragment; the nested abstract Builder is seeded with the fragment
 * to create its injector.
 */
package com.zalvabex.truck.di.menu;

import com.zalvabex.truck.filter.selection.BrandSelectionFragment;
import dagger.android.AndroidInjector;

public interface FilterSubcomponent extends AndroidInjector<BrandSelectionFragment> {


  abstract class Builder extends AndroidInjector.Builder<BrandSelectionFragment> {}

}
