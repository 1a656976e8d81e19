/*
 * Exposes members injection for DenyConfirmFragment; the nested abstract Builder, seeded with the
 * fragment, produces its injector.
 */
package com.zalvabex.truck.di.fullscreen;

import com.zalvabex.truck.ui.fragment.transaction.DenyConfirmFragment;
import dagger.android.AndroidInjector;

public interface SettingsSubcomponent extends AndroidInjector<DenyConfirmFragment> {


  abstract class Builder extends AndroidInjector.Builder<DenyConfirmFragment> {}

}
