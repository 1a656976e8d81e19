/*
 * Members-injects TruckSelectionFragment; its nested abstract Builder takes the fragment instance
 * and builds the injector.
 */
package com.zalvabex.truck.di.menu;

import com.zalvabex.truck.ui.account.TruckSelectionFragment;
import dagger.android.AndroidInjector;

public interface FeedbackSubcomponent extends AndroidInjector<TruckSelectionFragment> {


  abstract class Builder extends AndroidInjector.Builder<TruckSelectionFragment> {}

}
