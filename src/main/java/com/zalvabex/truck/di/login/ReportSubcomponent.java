/*
 * Members-injects TruckSelectionFragment; the nested abstract Builder, seeded with the fragment,
 * creates the injector.
 */
package com.zalvabex.truck.di.login;

import com.zalvabex.truck.ui.account.TruckSelectionFragment;
import dagger.android.AndroidInjector;

public interface ReportSubcomponent extends AndroidInjector<TruckSelectionFragment> {


  abstract class Builder extends AndroidInjector.Builder<TruckSelectionFragment> {}

}
