/*
 * Dagger Android injector contract for ConfirmationCodeFragment; its nested abstract Builder
 * receives the fragment and then builds the injector.
 */
package com.zalvabex.truck.di.navigation.pincode;

import com.zalvabex.truck.pin.ConfirmationCodeFragment;
import dagger.android.AndroidInjector;

public interface PinCodeDialogSubcomponent extends AndroidInjector<ConfirmationCodeFragment> {

    abstract class Builder extends AndroidInjector.Builder<ConfirmationCodeFragment> { }
}
