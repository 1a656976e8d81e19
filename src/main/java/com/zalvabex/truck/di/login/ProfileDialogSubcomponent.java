/*
 * Members-injects ConfirmationCodeFragment; the nested abstract Builder takes the fragment
 * instance and creates its injector.
 */
package com.zalvabex.truck.di.login;

import com.zalvabex.truck.pin.ConfirmationCodeFragment;
import dagger.android.AndroidInjector;

public interface ProfileDialogSubcomponent extends AndroidInjector<ConfirmationCodeFragment> {


  abstract class Builder extends AndroidInjector.Builder<ConfirmationCodeFragment> {}

}
