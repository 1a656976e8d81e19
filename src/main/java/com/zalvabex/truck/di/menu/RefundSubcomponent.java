/*
 * Members-injects ProfileFragment; the nested abstract Builder takes the fragment instance and
 * builds its injector.
 */
package com.zalvabex.truck.di.menu;

import com.zalvabex.truck.ui.account.ProfileFragment;
import dagger.android.AndroidInjector;

public interface RefundSubcomponent extends AndroidInjector<ProfileFragment> {


  abstract class Builder extends AndroidInjector.Builder<ProfileFragment> {}

}
