/*
 * Exposes members injection for ConfirmWaitingTransactionFragment; its nested abstract Builder is
 * seeded with the fragment instance to build the injector.
 */
package com.zalvabex.truck.di.fullscreen;

import com.zalvabex.truck.ui.fragment.transaction.ConfirmWaitingTransactionFragment;
import dagger.android.AndroidInjector;

public interface PlayerSubcomponent extends AndroidInjector<ConfirmWaitingTransactionFragment> {


  abstract class Builder extends AndroidInjector.Builder<ConfirmWaitingTransactionFragment> {}

}
