/*
 * Members-injects PrivacyPolicyFragment; its nested abstract Builder is seeded with the fragment
 * to create the injector.
 */
package com.zalvabex.truck.di.menu;

import com.zalvabex.truck.ui.account.PrivacyPolicyFragment;
import dagger.android.AndroidInjector;

public interface ReceiptSubcomponent extends AndroidInjector<PrivacyPolicyFragment> {


  abstract class Builder extends AndroidInjector.Builder<PrivacyPolicyFragment> {}

}
