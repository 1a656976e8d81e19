/*
 * Connects PinCodeModule.provideScreen to Dagger's Factory interface: get() pulls the
 * PinCodeActivity from its provider, and the static proxy calls the module and refuses a null
 * Navigator.
 */
package com.zalvabex.truck.di.navigation.pincode;

import dagger.internal.Preconditions;

import com.zalvabex.truck.ui.activity.pincode.PinCodeActivity;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies ru.terrakok.cicerone.Navigator from PinCodeActivity via PinCodeModule.provideScreen. This class caches
 * nothing, so there is one module call per get().
 */
public final class ProvidePinCodePresenterFactory implements Factory<ru.terrakok.cicerone.Navigator> {
  /**
   * Read only inside get(), so constructing the factory does not resolve the activity.
   */
  private final Provider<PinCodeActivity> provider;

  public ProvidePinCodePresenterFactory(Provider<PinCodeActivity> provider) {
    this.provider = provider;
  }

  @Override
  public ru.terrakok.cicerone.Navigator get() {
    return proxyProvideScreen(provider.get());
  }

  public static ProvidePinCodePresenterFactory create(Provider<PinCodeActivity> provider) {
    return new ProvidePinCodePresenterFactory(provider);
  }

  public static ru.terrakok.cicerone.Navigator proxyProvideScreen(PinCodeActivity instance) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(PinCodeModule.provideScreen(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
