/*
 * Members-injects TermsConditionsFragment; its nested abstract Builder is seeded with the fragment
 * to build the injector.
 */
package com.zalvabex.truck.di.menu;

import com.zalvabex.truck.ui.account.TermsConditionsFragment;
import dagger.android.AndroidInjector;

public interface AboutSubcomponent extends AndroidInjector<TermsConditionsFragment> {


  abstract class Builder extends AndroidInjector.Builder<TermsConditionsFragment> {}

}
