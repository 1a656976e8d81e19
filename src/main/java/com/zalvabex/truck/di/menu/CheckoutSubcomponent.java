/*
 * Members-injects FilterFragment; the nested abstract Builder is seeded with the fragment to
 * produce its injector.
 */
package com.zalvabex.truck.di.menu;

import com.zalvabex.truck.filter.selection.FilterFragment;
import dagger.android.AndroidInjector;

public interface CheckoutSubcomponent extends AndroidInjector<FilterFragment> {


  abstract class Builder extends AndroidInjector.Builder<FilterFragment> {}

}
