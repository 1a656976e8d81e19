/*
 * Members-injects LoginFragment; the nested abstract Builder is seeded with the fragment to build
 * the injector.
 */
package com.zalvabex.truck.di.login;

import com.zalvabex.truck.fragment.LoginFragment;
import dagger.android.AndroidInjector;

public interface DialogSubcomponent extends AndroidInjector<LoginFragment> {


  abstract class Builder extends AndroidInjector.Builder<LoginFragment> {}

}
