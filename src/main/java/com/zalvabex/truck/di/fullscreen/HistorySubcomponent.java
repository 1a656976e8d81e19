/*
 * Lets Dagger's Android injector members-inject TruckInProcessingFragment; the nested abstract
 * Builder, seeded with the fragment, creates that injector.
 */
package com.zalvabex.truck.di.fullscreen;

import com.zalvabex.truck.ui.fragment.transaction.TruckInProcessingFragment;
import dagger.android.AndroidInjector;

public interface HistorySubcomponent extends AndroidInjector<TruckInProcessingFragment> {


  abstract class Builder extends AndroidInjector.Builder<TruckInProcessingFragment> {}

}
