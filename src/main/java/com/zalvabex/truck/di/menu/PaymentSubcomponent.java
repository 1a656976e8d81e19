/*
 * Members-injects LanguageSettingsFragment; the nested abstract Builder takes the fragment
 * instance and builds the injector.
 */
package com.zalvabex.truck.di.menu;

import com.zalvabex.truck.ui.account.LanguageSettingsFragment;
import dagger.android.AndroidInjector;

public interface PaymentSubcomponent extends AndroidInjector<LanguageSettingsFragment> {


  abstract class Builder extends AndroidInjector.Builder<LanguageSettingsFragment> {}

}
