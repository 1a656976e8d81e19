/*
 * Members-injects SmsCodeEnterFragment; its nested abstract Builder, seeded with the fragment,
 * builds the injector.
 */
package com.zalvabex.truck.di.login;

import com.zalvabex.truck.fragment.SmsCodeEnterFragment;
import dagger.android.AndroidInjector;

public interface NavigationSubcomponent extends AndroidInjector<SmsCodeEnterFragment> {


  abstract class Builder extends AndroidInjector.Builder<SmsCodeEnterFragment> {}

}
