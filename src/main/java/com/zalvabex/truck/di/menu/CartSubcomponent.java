/*
 * Members-injects ChangePasswordFragment; the nested abstract Builder takes the fragment instance
 * and builds its injector.
 */
package com.zalvabex.truck.di.menu;

import com.zalvabex.truck.ui.account.ChangePasswordFragment;
import dagger.android.AndroidInjector;

public interface CartSubcomponent extends AndroidInjector<ChangePasswordFragment> {


  abstract class Builder extends AndroidInjector.Builder<ChangePasswordFragment> {}

}
