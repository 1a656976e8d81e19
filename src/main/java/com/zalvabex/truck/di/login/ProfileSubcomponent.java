/*
 * Members-injects FingerprintFragment; the nested abstract Builder is seeded with the fragment to
 * create the injector.
 */
package com.zalvabex.truck.di.login;

import com.zalvabex.truck.pin.FingerprintFragment;
import dagger.android.AndroidInjector;

public interface ProfileSubcomponent extends AndroidInjector<FingerprintFragment> {


  abstract class Builder extends AndroidInjector.Builder<FingerprintFragment> {}

}
