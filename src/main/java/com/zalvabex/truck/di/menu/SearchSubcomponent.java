/*
 * Lets Dagger members-inject AddressSelectionFragment; the nested abstract Builder, seeded with
 * the fragment, creates its injector.
 */
package com.zalvabex.truck.di.menu;

import com.zalvabex.truck.filter.selection.AddressSelectionFragment;
import dagger.android.AndroidInjector;

public interface SearchSubcomponent extends AndroidInjector<AddressSelectionFragment> {


  abstract class Builder extends AndroidInjector.Builder<AddressSelectionFragment> {}

}
