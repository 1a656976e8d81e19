/*
 * Lets Dagger members-inject TruckRegistrationFragment; the nested abstract Builder, seeded with
 * the fragment, creates the injector.
 */
package com.zalvabex.truck.di.menu;

import com.zalvabex.truck.ui.account.TruckRegistrationFragment;
import dagger.android.AndroidInjector;

public interface ContactSubcomponent extends AndroidInjector<TruckRegistrationFragment> {


  abstract class Builder extends AndroidInjector.Builder<TruckRegistrationFragment> {}

}
