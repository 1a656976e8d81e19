/*
 * Lets Dagger members-inject CountrySelectionFragment; the nested abstract Builder, seeded with
 * the fragment, creates its injector.
 */
package com.zalvabex.truck.di.menu;

import com.zalvabex.truck.filter.selection.CountrySelectionFragment;
import dagger.android.AndroidInjector;

public interface OrderSubcomponent extends AndroidInjector<CountrySelectionFragment> {


  abstract class Builder extends AndroidInjector.Builder<CountrySelectionFragment> {}

}
