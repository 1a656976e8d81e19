/*
 * Injector contract for FingerprintFragment, created through the nested abstract Builder seeded
 * with the fragment instance.
 */
package com.zalvabex.truck.di.navigation.pincode;

import com.zalvabex.truck.pin.FingerprintFragment;
import dagger.android.AndroidInjector;

public interface PinCodeSubcomponent extends AndroidInjector<FingerprintFragment> {

    abstract class Builder extends AndroidInjector.Builder<FingerprintFragment> { }
}
